/*
 * Declares the share variable of activity_share as a protected field with a getter, leaving
 * setShare to ActivityShareBinding, which stores into mShare and schedules a rebind. The static
 * inflate and bind methods create the binding for R.layout.activity_share and hand it back typed
 * as this base.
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

import com.gushenge.core.beans.Share;
import com.quamera.qianyou.R;

/**
 * Base binding for activity_share: the invite page bound to one Share.
 */
public abstract class ActivityShareBindingBase extends ViewDataBinding {
  @Bindable
  protected Share mShare;

  protected ActivityShareBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Share getShare() {
    return mShare;
  }

  public abstract void setShare(@Nullable Share share);

  @NonNull
  public static ActivityShareBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityShareBindingBase bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_share);
  }
}
