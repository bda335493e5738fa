/*
 * Holds typed references to the views of the activity_about layout, so callers can reach them
 * without searching by id. Both inflate overloads end in bind, which can also be handed a view
 * tree the caller already has. bind looks up the seven required child views in a fixed order and
 * throws at the first one that is absent, so a binding only exists when all of them were found.
 * The layout's top view must be a LinearLayout, because bind casts it to one.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView wxImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView versionText;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields is ever null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView wxImage, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView phoneText, @NonNull TextView qqText, @NonNull TextView timeText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.wxImage = wxImage;
    this.refreshLayout = refreshLayout;
    this.phoneText = phoneText;
    this.qqText = qqText;
    this.timeText = timeText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the new root, and bind needs the inflated root. Passing parent still lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // attachToParent may only be true with a non-null parent; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, to name it if it is missing.
    int id;
    // Each lookup stores its id before searching, so any break out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.about_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView wxImage = rootView.findViewById(id);
      if (wxImage == null) {
        break missingId;
      }

      id = R.id.root;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView qqText = rootView.findViewById(id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, logoImage, wxImage, refreshLayout,
          phoneText, qqText, timeText, versionText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tvQQ is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
