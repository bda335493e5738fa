/*
 * Exposes eight views of frag_arts_homes as final fields, set once in the constructor, and
 * declares a @Bindable RightData variable whose setter the concrete binding supplies. getRightData
 * returns mRightData, which is null until something assigns it. The static inflate and bind
 * methods create the binding for R.layout.frag_arts_homes and return it typed as this base.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamera.qianyou.R;
import com.quamera.qianyou.http.bean.RightData;

/**
 * Base binding for frag_arts_homes: the home page with its search bar and top list.
 */
public abstract class BaseRightBinding extends ViewDataBinding {
  @NonNull
  public final EditText homeSearchzm;

  @NonNull
  public final LinearLayout llmaintt;

  @NonNull
  public final ImageView meKefu;

  @NonNull
  public final NestedScrollView nsmainll;

  @NonNull
  public final LinearLayout oldttll;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecyclerView toprv;

  @Bindable
  protected RightData mRightData;

  protected BaseRightBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText homeSearchzm, LinearLayout llmaintt, ImageView meKefu, NestedScrollView nsmainll, LinearLayout oldttll, LinearLayout search, RelativeLayout titleBar, RecyclerView toprv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeSearchzm = homeSearchzm;
    this.llmaintt = llmaintt;
    this.meKefu = meKefu;
    this.nsmainll = nsmainll;
    this.oldttll = oldttll;
    this.search = search;
    this.titleBar = titleBar;
    this.toprv = toprv;
  }

  @Nullable
  public RightData getRightData() {
    return mRightData;
  }

  public abstract void setRightData(@Nullable RightData rightData);

  @NonNull
  public static BaseRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal picks the binding class registered for frag_arts_homes, so the result is
    // that concrete binding, not this abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.frag_arts_homes, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root view.
    return inflate(inflater, null, false);
  }

  public static BaseRightBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frag_arts_homes);
  }
}
