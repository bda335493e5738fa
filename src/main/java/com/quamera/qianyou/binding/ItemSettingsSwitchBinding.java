/*
 * Abstract base for the item_settings_switch layout binding. It holds a bindable title and
 * declares setTitle for a subclass to implement. Its static methods inflate the layout, or bind an
 * existing view, through the default component.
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
 * Base binding for item_settings_switch: a settings row with its title and a switch.
 */
public abstract class ItemSettingsSwitchBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  protected ItemSettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Implementations store the title and schedule the view update.
   */
  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_switch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ItemSettingsSwitchBinding bind(@NonNull View view) {
    // Binds an already inflated item_settings_switch view.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_settings_switch);
  }
}
