/*
 * Holds typed references to a TabLayout, a ViewPager and a RecyclerView inside a layout whose root
 * is a LinearLayout. inflate builds the tree, and bind resolves the three views by ID, creating
 * the binding only when all exist.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quamera.qianyou.R;

public final class VipPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView vipRecycler;

  private VipPriceBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given it only shapes layout params. With attachToParent true the root is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the IDs: tabLayout comes from tabs_vip, viewPager from
      // viewpager_vip and vipRecycler from vip_recycler.
      id = R.id.tabs_vip;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_vip;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_recycler;
      RecyclerView vipRecycler = rootView.findViewById(id);
      if (vipRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; the three children are
      // already known to exist at this point.
      return new VipPriceBinding((LinearLayout) rootView, tabLayout, viewPager, vipRecycler);
    }
    // id is whichever of the three IDs failed first, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
