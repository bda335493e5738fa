/*
 * Holds typed references to a list, a refresh container and a title bar inside a layout whose root
 * is a RelativeLayout. Either inflate overload builds the tree. bind then checks for the three
 * children in order and either builds the binding or throws naming the first one missing.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quamera.qianyou.R;
import com.quamera.qianyou.uis.TitleView;

public final class ItemSortTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gameRv;

  @NonNull
  public final SmartRefreshLayout srlRootsLayout;

  @NonNull
  public final TitleView titleView;

  private ItemSortTwoBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView gameRv,
      @NonNull SmartRefreshLayout srlRootsLayout, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.gameRv = gameRv;
    this.srlRootsLayout = srlRootsLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sort_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortTwoBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error message: when more than one view is absent, the message
    // names the first in this sequence. For example, a missing gameRv is reported even if
    // titleview is also missing.
    missingId: {
      id = R.id.gameRv;
      RecyclerView gameRv = rootView.findViewById(id);
      if (gameRv == null) {
        break missingId;
      }

      // The lookup uses the ID srlRootsLayou, which differs from the field name, so the layout
      // must define exactly that ID.
      id = R.id.srlRootsLayou;
      SmartRefreshLayout srlRootsLayout = rootView.findViewById(id);
      if (srlRootsLayout == null) {
        break missingId;
      }

      id = R.id.titleview;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ItemSortTwoBinding((RelativeLayout) rootView, gameRv, srlRootsLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
