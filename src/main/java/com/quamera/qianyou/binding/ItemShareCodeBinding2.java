/*
 * Declares the bindable code string for the item_share_code layout and the factories that create
 * its binding. The setter is abstract, so the concrete subclass decides how a new value reaches
 * the views, while getCode returns whatever that subclass stored in mCode.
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

import com.quamera.qianyou.R;

/**
 * Base binding for item_share_code: one character of the invite code.
 */
public abstract class ItemShareCodeBinding2 extends ViewDataBinding {
  @Bindable
  protected String mCode;

  protected ItemShareCodeBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getCode() {
    return mCode;
  }

  public abstract void setCode(@Nullable String code);

  @NonNull
  public static ItemShareCodeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root at once; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_share_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShareCodeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return inflate(inflater, null, false);
  }

  public static ItemShareCodeBinding2 bind(@NonNull View view) {
    // Wraps a view already inflated from item_share_code instead of inflating a new one.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_share_code);
  }
}
