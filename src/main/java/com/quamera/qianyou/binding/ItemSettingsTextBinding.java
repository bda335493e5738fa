/*
 * Abstract base for the item_settings_text layout binding. It keeps a bindable title, leaves
 * setTitle to a subclass, and offers static inflate and bind methods that use the default
 * component.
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
 * Base binding for item_settings_text: one settings row that shows its title.
 */
public abstract class ItemSettingsTextBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  protected ItemSettingsTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Implementations store the title and queue the view update.
   */
  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static ItemSettingsTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingsTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ItemSettingsTextBinding bind(@NonNull View view) {
    // Binds an existing item_settings_text view.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_settings_text);
  }
}
