/*
 * Abstract data binding for the com_item_home_top layout that exposes its root LinearLayout, a
 * RoundedImageView and a TextView, plus one bindable RightData variable. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.http.bean.RightData;

public abstract class ComItemHomeTopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected RightData rightData;

  protected ComItemHomeTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RoundedImageView avatarImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  /**
   * Left abstract, so the concrete binding that inflateInternal creates for this layout supplies
   * the body.
   */
  public abstract void setRightData(@Nullable RightData rightData);

  @Nullable
  public RightData getRightData() {
    return rightData;
  }

  @NonNull
  public static ComItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.quamera.qianyou.R.layout.com_item_home_top, root, attachToRoot, component);
  }

  @NonNull
  public static ComItemHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent, so it is detached and the layout's root layout_
    // attributes give no LayoutParams until it is added somewhere.
    return ViewDataBinding.inflateInternal(inflater, com.quamera.qianyou.R.layout.com_item_home_top, null, false, component);
  }

  public static ComItemHomeTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComItemHomeTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from com_item_home_top; the result of ViewDataBinding.bind
    // is cast to this abstract type.
    return (ComItemHomeTopBinding)ViewDataBinding.bind(component, view, com.quamera.qianyou.R.layout.com_item_home_top);
  }
}
