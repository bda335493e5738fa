/*
 * Abstract data binding for the activity_standard_settings layout that holds, as public fields,
 * the bindings of five included switch items and one included text item. The two- and
 * three-argument inflate and bind forms pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StandardSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingsSwitchBinding settingsSwitch1;

  @NonNull
  public final ItemSettingsTextBinding settingsItemText;

  @NonNull
  public final ItemSettingsSwitchBinding settingsSwitch2;

  @NonNull
  public final ItemSettingsSwitchBinding settingsSwitch3;

  @NonNull
  public final ItemSettingsSwitchBinding settingsSwitch4;

  @NonNull
  public final ItemSettingsSwitchBinding settingsSwitch5;

  /**
   * Arguments must come in this order, with the text item second. The five switch parameters share
   * one type, so swapping two of them still compiles but wires the wrong include to a field.
   */
  protected StandardSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSettingsSwitchBinding settingsSwitch1, ItemSettingsTextBinding settingsItemText,
      ItemSettingsSwitchBinding settingsSwitch2, ItemSettingsSwitchBinding settingsSwitch3,
      ItemSettingsSwitchBinding settingsSwitch4, ItemSettingsSwitchBinding settingsSwitch5) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSwitch1 = settingsSwitch1;
    this.settingsItemText = settingsItemText;
    this.settingsSwitch2 = settingsSwitch2;
    this.settingsSwitch3 = settingsSwitch3;
    this.settingsSwitch4 = settingsSwitch4;
    this.settingsSwitch5 = settingsSwitch5;
  }

  @NonNull
  public static StandardSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, com.quamera.qianyou.R.layout.activity_standard_settings, root, attachToRoot, component);
  }

  @NonNull
  public static StandardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and its root layout_ attributes produce no
    // LayoutParams until it is added somewhere.
    return ViewDataBinding.inflateInternal(inflater, com.quamera.qianyou.R.layout.activity_standard_settings, null, false, component);
  }

  public static StandardSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandardSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from activity_standard_settings; the binding that comes
    // back is cast to this abstract type.
    return (StandardSettingsBinding)ViewDataBinding.bind(component, view, com.quamera.qianyou.R.layout.activity_standard_settings);
  }
}
