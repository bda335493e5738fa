/*
 * Abstract binding for item_deallist_top_item that holds one Deal value and exposes static inflate
 * and bind helpers for the layout. It keeps no view fields; the concrete subclass's setDeal must
 * store mDeal and schedule the rebind.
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

import com.gushenge.core.beans.Deal;
import com.quamera.qianyou.R;

/**
 * Base binding for item_deallist_top_item: one recommended deal.
 */
public abstract class DealTopItemBinding extends ViewDataBinding {
  @Bindable
  protected Deal mDeal;

  /**
   * The local field count goes straight to ViewDataBinding, which sizes its observed-field
   * tracking by it.
   */
  protected DealTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Deal getDeal() {
    // Null until setDeal has stored a value.
    return mDeal;
  }

  public abstract void setDeal(@Nullable Deal deal);

  @NonNull
  public static DealTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_deallist_top_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DealTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  public static DealTopItemBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_deallist_top_item);
  }
}
