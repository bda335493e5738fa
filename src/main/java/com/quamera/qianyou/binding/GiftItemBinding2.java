/*
 * Abstract base for item_mygift bindings. It exposes the copy text view and the delete image view,
 * which the concrete binding finds by id, together with the bindable gift item. Callers reach both
 * views through the public fields. The static methods inflate or bind item_mygift and return the
 * concrete binding the library maps to it.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gushenge.core.beans.Gift;
import com.quamera.qianyou.R;

/**
 * Base binding for item_mygift: one of my gifts with its copy and delete buttons.
 */
public abstract class GiftItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final ImageView ivDelete;

  @Bindable
  protected Gift mItem;

  /**
   * Both views are looked up by the subclass during mapping and handed in here.
   */
  protected GiftItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCopy, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopy = tvCopy;
    this.ivDelete = ivDelete;
  }

  @Nullable
  public Gift getItem() {
    return mItem;
  }

  /**
   * Implementations store the gift and schedule a rebind.
   */
  public abstract void setItem(@Nullable Gift item);

  @NonNull
  public static GiftItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding inflated under root, attached only if attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mygift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiftItemBinding2 bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mygift);
  }
}
