/*
 * Binds the rank_top_viewpager layout: a TabLayout and a ViewPager found by id, plus the
 * LinearLayout root. The root is exposed twice, as the private rootView behind getRoot and as the
 * public container field. inflate creates the layout and passes its root to bind. bind throws
 * naming whichever of the two ids is missing first.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quamera.qianyou.R;

public final class RankTopViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind casts the root itself instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private RankTopViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTopViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTopViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which bind then uses as
    // container.
    View root = inflater.inflate(R.layout.rank_top_viewpager, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTopViewpagerBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, to name it if it is missing.
    int id;
    missingId: {
      // This step sets no id and never breaks out of the block, so it cannot produce the
      // missing-view exception. A root that is not a LinearLayout throws ClassCastException
      // instead.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new RankTopViewpagerBinding((LinearLayout) rootView, container, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
