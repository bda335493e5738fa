/*
 * Exposes the six included asset-row bindings of the activity_myassets layout as final fields and
 * offers the usual inflate and bind factories. It has no bindable values itself, so each row's
 * content is set through that row's own binding.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamera.qianyou.R;

/**
 * Base binding for activity_myassets: one asset row per kind of asset.
 */
public abstract class MyAssetsBinding extends ViewDataBinding {
  /**
   * Each AssetItemBinding field belongs to an included row, so this binding never updates a row
   * itself.
   */
  @NonNull
  public final AssetItemBinding vCoin;

  @NonNull
  public final AssetItemBinding vCoupon;

  @NonNull
  public final AssetItemBinding vGift;

  @NonNull
  public final AssetItemBinding vTiedMoney;

  @NonNull
  public final AssetItemBinding vPoint;

  @NonNull
  public final AssetItemBinding vMyDh;

  /**
   * Only stores the six row bindings. Because all six share one type, a wrong argument order would
   * compile but attach data to the wrong row.
   */
  protected MyAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount, AssetItemBinding vCoin, AssetItemBinding vCoupon, AssetItemBinding vGift, AssetItemBinding vTiedMoney, AssetItemBinding vPoint, AssetItemBinding vMyDh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vCoin = vCoin;
    this.vCoupon = vCoupon;
    this.vGift = vGift;
    this.vTiedMoney = vTiedMoney;
    this.vPoint = vPoint;
    this.vMyDh = vMyDh;
  }

  @NonNull
  public static MyAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is activity_myassets. When attachToRoot is true, the view joins root at once.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_myassets, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the root view.
    return inflate(inflater, null, false);
  }

  public static MyAssetsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_myassets.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_myassets);
  }
}
