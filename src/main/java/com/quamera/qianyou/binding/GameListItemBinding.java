/*
 * Abstract base for item_game_soild bindings. It keeps the tag list bq, found by id in the
 * subclass, and the bindable game that a concrete setGame stores before scheduling a rebind. The
 * static inflate and bind methods create the concrete binding for that layout through the data
 * binding library's default component.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.core.beans.Game;
import com.quamera.qianyou.R;

/**
 * Base binding for item_game_soild: a game row with its tags.
 */
public abstract class GameListItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bq;

  @Bindable
  protected Game mGame;

  protected GameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bq = bq;
  }

  @Nullable
  public Game getGame() {
    return mGame;
  }

  /**
   * Implementations must store the game and request a rebind; getGame only returns the stored
   * field.
   */
  public abstract void setGame(@Nullable Game game);

  @NonNull
  public static GameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_soild, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot set to false.
    return inflate(inflater, null, false);
  }

  public static GameListItemBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_soild);
  }
}
