/*
 * Declares the two bindable strings of the frag_me_v3_top_detail row and the factories that create
 * its binding. The setters are abstract, so the concrete binding decides how a new title or value
 * reaches the views, and the getters return what it stored.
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
 * Base binding for frag_me_v3_top_detail: one figure of the user centre (its title and value).
 */
public abstract class MeInfoItemBinding extends ViewDataBinding {
  /**
   * Both strings start as null until their setters run.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mInfo;

  protected MeInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Abstract: the concrete binding stores the title and refreshes the text.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getInfo() {
    return mInfo;
  }

  /**
   * Same contract as setTitle, for the value string.
   */
  public abstract void setInfo(@Nullable String info);

  @NonNull
  public static MeInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is frag_me_v3_top_detail. When attachToRoot is true, the row is added to root at
    // once.
    return ViewDataBinding.inflateInternal(inflater, R.layout.frag_me_v3_top_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the row.
    return inflate(inflater, null, false);
  }

  public static MeInfoItemBinding bind(@NonNull View view) {
    // Wraps a row already inflated from frag_me_v3_top_detail.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frag_me_v3_top_detail);
  }
}
