/*
 * Abstract base for bindings of item_game_border. It holds the tag list bq and the discount text
 * view, which the concrete binding finds by id and passes in, along with the bindable game.
 * Subclasses implement setGame to store the game and schedule a rebind. The static methods inflate
 * or bind the layout and return the concrete class the library picks.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.core.beans.Game;
import com.quamera.qianyou.R;

/**
 * Base binding for item_game_border: a game card with its tags and discount.
 */
public abstract class GameCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bq;

  @NonNull
  public final TextView btDiscount;

  @Bindable
  protected Game mGame;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ItemGameBorderBinding passes 0.
   */
  protected GameCardBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bq, TextView btDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bq = bq;
    this.btDiscount = btDiscount;
  }

  @Nullable
  public Game getGame() {
    return mGame;
  }

  public abstract void setGame(@Nullable Game game);

  @NonNull
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_border, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GameCardBinding bind(@NonNull View view) {
    // Binds an existing item_game_border view instead of inflating a new one.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_border);
  }
}
