/*
 * Declares the single bindable MyOrder value of the item_myorder row and the factories that create
 * its binding. setItem is abstract, so the concrete binding decides which views show the order,
 * while getItem returns the stored value.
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

import com.gushenge.core.beans.MyOrder;
import com.quamera.qianyou.R;

/**
 * Base binding for item_myorder: one exchanged product.
 */
public abstract class OrderItemBinding extends ViewDataBinding {
  /**
   * This is null until setItem runs, so the concrete binding must handle a missing order.
   */
  @Bindable
  protected MyOrder mItem;

  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public MyOrder getItem() {
    return mItem;
  }

  /**
   * Abstract: the concrete binding stores the order and schedules the refresh of the row.
   */
  public abstract void setItem(@Nullable MyOrder item);

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is item_myorder. With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_myorder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static OrderItemBinding bind(@NonNull View view) {
    // Wraps a row already inflated from item_myorder.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_myorder);
  }
}
