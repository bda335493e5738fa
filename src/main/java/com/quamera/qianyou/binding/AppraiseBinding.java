/*
 * Holds typed, final references to the child views of one layout whose root is a RelativeLayout,
 * so callers reach them without repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by ID and builds the object only when all
 * six are present; otherwise it throws. getRoot hands back the root for use as content.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quamera.qianyou.R;
import com.quamera.qianyou.uis.DragView;
import com.quamera.qianyou.uis.TitleView;

public final class AppraiseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragView dragView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView pinglunRecycler;

  @NonNull
  public final SmartRefreshLayout srlRoots;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView writeComment;

  /**
   * Private so that bind is the only way to create a binding, which means every field is non-null
   * once set.
   */
  private AppraiseBinding(@NonNull RelativeLayout rootView, @NonNull DragView dragView,
      @NonNull TextView noData, @NonNull RecyclerView pinglunRecycler,
      @NonNull SmartRefreshLayout srlRoots, @NonNull TitleView titleView,
      @NonNull TextView writeComment) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.noData = noData;
    this.pinglunRecycler = pinglunRecycler;
    this.srlRoots = srlRoots;
    this.titleView = titleView;
    this.writeComment = writeComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while a non-null parent still supplies layout
    // params. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_appriaise_qianyou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppraiseBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks past the return with id still holding the ID that
    // was not found, so the error names the first missing view in this order.
    missingId: {
      id = R.id.app_drag_view;
      DragView dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pinglun_recycler;
      RecyclerView pinglunRecycler = rootView.findViewById(id);
      if (pinglunRecycler == null) {
        break missingId;
      }

      id = R.id.srlRoots;
      SmartRefreshLayout srlRoots = rootView.findViewById(id);
      if (srlRoots == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.writeComment;
      TextView writeComment = rootView.findViewById(id);
      if (writeComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new AppraiseBinding((RelativeLayout) rootView, dragView, noData, pinglunRecycler,
          srlRoots, titleView, writeComment);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
