/*
 * Declares the data-binding class for the item_small_account_item2 layout: six view fields and a
 * bindable SmallAccount variable. The class is abstract, so a concrete subclass must implement
 * setSmallAccount. The static inflate and bind methods obtain that concrete instance through
 * ViewDataBinding. The overloads without a component argument pass DataBindingUtil's default
 * component, and the deprecated ones take an explicit one.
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

import com.gushenge.core.beans.SmallAccount;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.R;

public abstract class SmallAccountItem2Binding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivBadge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View dividerView;

  /**
   * Protected so that the subclass implementing setSmallAccount can write it. It stays null until
   * something assigns it.
   */
  @Bindable
  protected SmallAccount mSmallAccount;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  protected SmallAccountItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, RoundedImageView ivBadge, TextView nameText, TextView priceText,
      TextView descText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.nameText = nameText;
    this.priceText = priceText;
    this.descText = descText;
    this.dividerView = dividerView;
  }

  public abstract void setSmallAccount(@Nullable SmallAccount smallAccount);

  /**
   * Returns the field as it is currently held, which can be null.
   */
  @Nullable
  public SmallAccount getSmallAccount() {
    return mSmallAccount;
  }

  @NonNull
  public static SmallAccountItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmallAccountItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmallAccountItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step. The generic return
    // value lets it be typed as this class without a cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_small_account_item2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SmallAccountItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_small_account_item2, null, false, component);
  }

  public static SmallAccountItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmallAccountItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of item_small_account_item2, since the binding is resolved
    // for that layout id.
    return (SmallAccountItem2Binding)ViewDataBinding.bind(component, view, R.layout.item_small_account_item2);
  }
}
