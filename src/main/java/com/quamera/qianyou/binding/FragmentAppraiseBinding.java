/*
 * Binds the fragment_appraise layout: a rating summary with a grade text, a RatingBar, five
 * ProgressBars, a rule text, a RecyclerView and a SmartRefreshLayout, all under a LinearLayout
 * root. inflate builds the view tree and hands it to bind. bind looks up every required child by
 * id and fails fast with the resource name of the first id it cannot find. Callers reach the views
 * through the public final fields, and must add getRoot() to the screen themselves when they did
 * not ask inflate to attach it.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quamera.qianyou.R;

public final class FragmentAppraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout gradeLayout;

  @NonNull
  public final TextView gradeNum;

  /**
   * The five bars are found under the ids my_progress through my_progress4, in that order.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ProgressBar progress3;

  @NonNull
  public final ProgressBar progress4;

  @NonNull
  public final TextView pingfenRule;

  @NonNull
  public final RecyclerView pinglunRecycler;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAppraiseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout gradeLayout,
      @NonNull TextView gradeNum, @NonNull ProgressBar progress, @NonNull ProgressBar progress1,
      @NonNull ProgressBar progress2, @NonNull ProgressBar progress3, @NonNull ProgressBar progress4,
      @NonNull TextView pingfenRule, @NonNull RecyclerView pinglunRecycler,
      @NonNull RatingBar ratingBar, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gradeLayout = gradeLayout;
    this.gradeNum = gradeNum;
    this.progress = progress;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.pingfenRule = pingfenRule;
    this.pinglunRecycler = pinglunRecycler;
    this.ratingBar = ratingBar;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; a true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppraiseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block returns on success, and any break jumps past it with id holding the id
    // that was not found. Lookups run in a fixed order, so if both grade and rbStar are absent,
    // the error names grade.
    missingId: {
      id = R.id.grade;
      LinearLayout gradeLayout = rootView.findViewById(id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.grade_num;
      TextView gradeNum = rootView.findViewById(id);
      if (gradeNum == null) {
        break missingId;
      }

      id = R.id.my_progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.my_progress1;
      ProgressBar progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.my_progress2;
      ProgressBar progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.my_progress3;
      ProgressBar progress3 = rootView.findViewById(id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.my_progress4;
      ProgressBar progress4 = rootView.findViewById(id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.pingfen_rule;
      TextView pingfenRule = rootView.findViewById(id);
      if (pingfenRule == null) {
        break missingId;
      }

      id = R.id.pinglun_recycler;
      RecyclerView pinglunRecycler = rootView.findViewById(id);
      if (pinglunRecycler == null) {
        break missingId;
      }

      id = R.id.rbStar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing, but throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.srlRoots;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentAppraiseBinding((LinearLayout) rootView, contentLayout, gradeLayout,
          gradeNum, progress, progress1, progress2, progress3, progress4, pingfenRule,
          pinglunRecycler, ratingBar, refreshLayout);
    }
    // getResourceName yields the full package:type/entry name, so the message reads like Missing
    // required view with ID: <package>:id/grade_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
