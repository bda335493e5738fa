/*
 * Binds the fragment_serview_list layout: a LinearLayout root holding a no-data image, a
 * RecyclerView, a SmartRefreshLayout and two tip texts. Both inflate overloads end in bind. bind
 * resolves each child by id, stops at the first absent one and throws NullPointerException naming
 * that id's resource name.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quamera.qianyou.R;

public final class FragmentServviewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind sets it to the root itself, so container and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tipsText1;

  /**
   * Takes noData before container, unlike the field order; its only caller is bind.
   */
  private FragmentServviewListBinding(@NonNull LinearLayout rootView, @NonNull ImageView noData,
      @NonNull LinearLayout container, @NonNull RecyclerView serviceRecycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tipsText,
      @NonNull TextView tipsText1) {
    this.rootView = rootView;
    this.noData = noData;
    this.container = container;
    this.serviceRecycler = serviceRecycler;
    this.refreshLayout = refreshLayout;
    this.tipsText = tipsText;
    this.tipsText1 = tipsText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root's layout params come from it; attaching happens separately
    // below, and attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_serview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServviewListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // On success the block returns, and a break leaves id set to the missing view's id for the
    // message below. The order is no_data, serview_recycler, srlRoots, tips_txt, tips_txt1, so an
    // absent no_data is reported even if later views are also absent.
    missingId: {
      id = R.id.no_data;
      ImageView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      // A cast of the root with no lookup; throws ClassCastException if the root is some other
      // view type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.serview_recycler;
      RecyclerView serviceRecycler = rootView.findViewById(id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.srlRoots;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tips_txt;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tips_txt1;
      TextView tipsText1 = rootView.findViewById(id);
      if (tipsText1 == null) {
        break missingId;
      }

      return new FragmentServviewListBinding((LinearLayout) rootView, noData, container,
          serviceRecycler, refreshLayout, tipsText, tipsText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
