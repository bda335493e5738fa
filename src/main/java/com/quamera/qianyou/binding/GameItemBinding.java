/*
 * Abstract base for game-row bindings that carry two bindable variables, a GameX item and a
 * ListContent game, plus the tag list bq found by id. Concrete classes implement both setters;
 * each stores its value and schedules a rebind. The concrete class decides which variable its
 * views read. inflate and bind use item_game_border_new, so they return the class the library maps
 * to that layout, such as ItemGameBorderNewBinding.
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

import com.quamera.qianyou.R;
import com.quamera.qianyou.http.bean.GameX;
import com.quamera.qianyou.http.bean.ListContent;

/**
 * Base binding of the game rows item_game_border_new (item: GameX) and item_game_home_content_item
 * (game: ListContent); each layout binds its own variable.
 */
public abstract class GameItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bq;

  @Bindable
  protected GameX mItem;

  @Bindable
  protected ListContent mGame;

  /**
   * bq is the view the subclass found under R.id.bq during mapping.
   */
  protected GameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bq = bq;
  }

  @Nullable
  public GameX getItem() {
    return mItem;
  }

  /**
   * Implementations store the item and schedule a rebind; setGame below follows the same contract.
   */
  public abstract void setItem(@Nullable GameX item);

  @Nullable
  public ListContent getGame() {
    return mGame;
  }

  public abstract void setGame(@Nullable ListContent game);

  /** The row's tag list (bq). */
  @NonNull
  public RecyclerView getTagList() {
    return bq;
  }

  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The one-argument overload and bind use the same layout id, so all three methods return a
    // binding for item_game_border_new.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_border_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GameItemBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_border_new);
  }
}
