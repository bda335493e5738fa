/*
 * Declares the title and description variables of item_settings_v3 as protected @Bindable fields
 * with getters, leaving both setters to the concrete binding, and exposes the title text view. The
 * static inflate and bind methods create that binding for R.layout.item_settings_v3 and return it
 * typed as this base.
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

import com.quamera.qianyou.R;

/**
 * Base binding for item_settings_v3: a row with a title (and its icon) and a description.
 */
public abstract class AssetItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDesc;

  /**
   * tvTitle is handed in by the subclass and, being final, stays the same view for the binding's
   * life.
   */
  protected AssetItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setDesc(@Nullable String desc);

  @NonNull
  public static AssetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_v3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  public static AssetItemBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_settings_v3);
  }
}
