/*
 * Collects typed references to the twelve child views of a layout whose root is a
 * ConstraintLayout, including a WebView, a ScrollView, a ProgressBar and a TitleView, so calling
 * code can fill and wire them without lookups. Both inflate overloads inflate that layout and pass
 * the root to bind. bind searches for every child in a fixed order and builds the binding only
 * when all are present; any absence raises NullPointerException naming the ID.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;
import com.quamera.qianyou.uis.TitleView;

public final class ProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final TextView btCollect;

  @NonNull
  public final Button btGet;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ProgressBar pbNum;

  @NonNull
  public final ScrollView scroll;

  /**
   * Plain View filled from the ID sp1, so any view type under that ID satisfies it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TitleView titleView;

  /**
   * Holds a WebView, so the view under ID tvDesc must be a WebView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final WebView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Kept as a plain View, so the layout may use any view type for the ID tvTitle.
   */
  @NonNull
  public final View tvTitle;

  /**
   * All thirteen arguments are stored unchanged. Only bind calls this, so every field is non-null.
   */
  private ProductBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottom,
      @NonNull TextView btCollect, @NonNull Button btGet, @NonNull ImageView ivThumb,
      @NonNull ProgressBar pbNum, @NonNull ScrollView scroll, @NonNull View separator,
      @NonNull TitleView titleView, @NonNull WebView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull View tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btCollect = btCollect;
    this.btGet = btGet;
    this.ivThumb = ivThumb;
    this.pbNum = pbNum;
    this.scroll = scroll;
    this.separator = separator;
    this.titleView = titleView;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params, and the
    // attachment below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id on the view that was
    // not found. With several absent, the first in this order, from bottom through tvTitle, is
    // reported.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btCollect;
      TextView btCollect = rootView.findViewById(id);
      if (btCollect == null) {
        break missingId;
      }

      id = R.id.btGet;
      Button btGet = rootView.findViewById(id);
      if (btGet == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.pbNum;
      ProgressBar pbNum = rootView.findViewById(id);
      if (pbNum == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sp1;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      // findViewById is generic, so a view of the wrong type under one of these IDs fails with
      // ClassCastException at the assignment rather than reaching the missing-view message.
      WebView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      View tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ProductBinding((ConstraintLayout) rootView, bottom, btCollect, btGet, ivThumb,
          pbNum, scroll, separator, titleView, tvDesc, tvName, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
