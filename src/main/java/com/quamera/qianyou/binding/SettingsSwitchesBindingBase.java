/*
 * Holds the binding of activity_notice_settings, which reaches each of its three switch rows
 * through its own ItemSettingsSwitchBinding. The inflate and bind methods all use the same layout
 * id and the default binding component, so a caller either inflates a new view tree or wraps one
 * that is already inflated.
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
 * Base binding for activity_notice_settings: three included switch rows.
 */
public abstract class SettingsSwitchesBindingBase extends ViewDataBinding {
  @NonNull
  public final ItemSettingsSwitchBinding firstSwitch;

  @NonNull
  public final ItemSettingsSwitchBinding secondSwitch;

  @NonNull
  public final ItemSettingsSwitchBinding thirdSwitch;

  /**
   * Each argument is stored in the field of the same name. All three share one type, so swapping
   * two arguments would still compile but bind the wrong row.
   */
  protected SettingsSwitchesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ItemSettingsSwitchBinding firstSwitch, ItemSettingsSwitchBinding secondSwitch, ItemSettingsSwitchBinding thirdSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
  }

  @NonNull
  public static SettingsSwitchesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_notice_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsSwitchesBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static SettingsSwitchesBindingBase bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_notice_settings);
  }
}
