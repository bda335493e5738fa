/*
 * Binds item_game_soild_new to one YuYues in mItem. It also exposes the row's RecyclerView as bq,
 * the only view it holds as a field. A caller inflates or binds the row, passes its YuYues through
 * setItem, and can reach bq directly through the field.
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
import com.quamera.qianyou.http.bean.YuYues;

/**
 * Base binding for item_game_soild_new: one of my games, with its tags.
 */
public abstract class YuYueItemBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it refers to the same RecyclerView for the binding's
   * whole life.
   */
  @NonNull
  public final RecyclerView bq;

  /**
   * Null until setItem is called.
   */
  @Bindable
  protected YuYues mItem;

  protected YuYueItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bq = bq;
  }

  @Nullable
  public YuYues getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable YuYues item);

  @NonNull
  public static YuYueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_soild_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YuYueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static YuYueItemBinding bind(@NonNull View view) {
    // Wraps an already inflated item_game_soild_new root instead of inflating a new one, for when
    // a row view is reused.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_soild_new);
  }
}
