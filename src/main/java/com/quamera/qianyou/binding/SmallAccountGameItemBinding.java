/*
 * Binds item_small_account_item1 to one SmallAccountGame held in mBean. Callers fill the row with
 * setBean, which the concrete binding supplies, and read it back with getBean. inflate creates a
 * new row, while bind wraps a row view already inflated from this layout.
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

import com.gushenge.core.beans.SmallAccountGame;
import com.quamera.qianyou.R;

/**
 * Base binding for item_small_account_item1: a game heading the small accounts that played it.
 */
public abstract class SmallAccountGameItemBinding extends ViewDataBinding {
  /**
   * Null until setBean is first called, so getBean can return null for a newly inflated row.
   */
  @Bindable
  protected SmallAccountGame mBean;

  protected SmallAccountGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SmallAccountGame getBean() {
    return mBean;
  }

  public abstract void setBean(@Nullable SmallAccountGame bean);

  @NonNull
  public static SmallAccountGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_small_account_item1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmallAccountGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SmallAccountGameItemBinding bind(@NonNull View view) {
    // The view must be the root of an item_small_account_item1 layout for the binding to match it.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_small_account_item1);
  }
}
