/*
 * Exposes the three included setting-row bindings of the act_mores layout as final fields and
 * creates the binding by inflating act_mores or binding an existing view. It has no bindable
 * values of its own, so each row is configured through its own binding.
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
 * Base binding for act_mores: the account rows (log off, privacy policy, user agreement).
 */
public abstract class MoresBinding extends ViewDataBinding {
  /**
   * This is the binding of an included row, so its text is set through logOff's own setters.
   */
  @NonNull
  public final ItemSettingsTextBinding logOff;

  @NonNull
  public final ItemSettingsTextBinding privacy;

  @NonNull
  public final ItemSettingsTextBinding agreement;

  /**
   * Only stores the three row bindings. Their order must match the concrete binding's call, or
   * rows would be swapped.
   */
  protected MoresBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemSettingsTextBinding logOff, ItemSettingsTextBinding privacy, ItemSettingsTextBinding agreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logOff = logOff;
    this.privacy = privacy;
    this.agreement = agreement;
  }

  @NonNull
  public static MoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is act_mores. With a null root, the XML layout parameters are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.act_mores, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static MoresBinding bind(@NonNull View view) {
    // Wraps a view already inflated from act_mores.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_mores);
  }
}
