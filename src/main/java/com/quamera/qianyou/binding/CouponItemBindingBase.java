/*
 * Holds the views of the item_mycoupon layout and the one coupon value shown in it, and offers
 * static inflate and bind entry points for that layout. A subclass supplies setCoupon, which has
 * to store mCoupon and request the rebind. getItem and setItem read and write that same field, so
 * callers using either name see one coupon.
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

import com.gushenge.atools.ui.ArcButton;
import com.gushenge.core.beans.MyCoupon;
import com.quamera.qianyou.R;

/**
 * Base binding for item_mycoupon: one of my coupons (the coupon variable, also set as item).
 */
public abstract class CouponItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView jianText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ArcButton statusText;

  @NonNull
  public final View v1;

  /**
   * Backs both the coupon and the item property; only the subclass setter writes it.
   */
  @Bindable
  protected MyCoupon mCoupon;

  /**
   * The views come in already found by the subclass and are kept as given.
   */
  protected CouponItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView tv1, TextView tv2, TextView jianText, TextView nameText, ArcButton statusText, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.jianText = jianText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.v1 = v1;
  }

  @Nullable
  public MyCoupon getCoupon() {
    return mCoupon;
  }

  public abstract void setCoupon(@Nullable MyCoupon coupon);

  /** The coupon under the name item. */
  @Nullable
  public MyCoupon getItem() {
    return mCoupon;
  }

  public void setItem(@Nullable MyCoupon item) {
    // Delegates so the dirty-flag work lives only in the one abstract setter.
    setCoupon(item);
  }

  @NonNull
  public static CouponItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes item_mycoupon so the runtime builds the binding that matches this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mycoupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CouponItemBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the row is returned detached.
    return inflate(inflater, null, false);
  }

  public static CouponItemBindingBase bind(@NonNull View view) {
    // For a view already inflated from item_mycoupon, looked up by the same layout id.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mycoupon);
  }
}
