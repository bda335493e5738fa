/*
 * Exposes the two RecyclerViews and the LinearLayout of the frag_me_v3_2 layout as final fields
 * set once by the constructor. It declares no bindable values, so the adapters and data come from
 * whoever holds the binding. The static factories inflate frag_me_v3_2 or bind an existing view.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamera.qianyou.R;

/**
 * Base binding for frag_me_v3_2: the older user centre with its function and circle grids.
 */
public abstract class MeFragmentLegacyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMeFun;

  @NonNull
  public final LinearLayout llQuanzi;

  @NonNull
  public final RecyclerView rvMeQuanzi;

  /**
   * Only stores the three views, in the order the concrete binding passes them.
   */
  protected MeFragmentLegacyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvMeFun, LinearLayout llQuanzi, RecyclerView rvMeQuanzi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMeFun = rvMeFun;
    this.llQuanzi = llQuanzi;
    this.rvMeQuanzi = rvMeQuanzi;
  }

  @NonNull
  public static MeFragmentLegacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is frag_me_v3_2. With a null root, the XML layout parameters are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.frag_me_v3_2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeFragmentLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static MeFragmentLegacyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from frag_me_v3_2.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frag_me_v3_2);
  }
}
