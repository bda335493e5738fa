/*
 * Gives typed access to the confirm button and four text views of the dialog_exchange layout
 * through Android data binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_exchange, and bind attaches to a view that is already inflated. Overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). The class is abstract, and its
 * constructor takes views that a subclass has already located.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamera.qianyou.R;

public abstract class DialogExchangeBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView exchangeContent;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView pointsText;

  /**
   * Subclasses pass the views in the order confirm button, title, content, points, balance, which
   * differs from the field order above; _localFieldCount is the number of observed fields handed
   * to ViewDataBinding.
   */
  protected DialogExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextView exchangeTitle, TextView exchangeContent, TextView pointsText,
      TextView balanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.exchangeTitle = exchangeTitle;
    this.exchangeContent = exchangeContent;
    this.pointsText = pointsText;
    this.balanceText = balanceText;
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_exchange, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_exchange, null, false, bindingComponent);
  }

  public static DialogExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_exchange);
  }
}
