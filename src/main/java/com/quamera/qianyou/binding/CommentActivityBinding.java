/*
 * Binds the comment screen layout to typed view fields. inflate builds the view tree from
 * activity_comment_tjh and hands it to bind. bind looks up the back button, the LRecyclerView, the
 * title and the write-comment button by ID and keeps them with the LinearLayout root. The lookups
 * run in a fixed order, and the first one that finds nothing ends binding with an exception naming
 * that ID.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quamera.qianyou.R;

public final class CommentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final LRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button writeCommentButton;

  private CommentActivityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backBtn,
      @NonNull LRecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull Button writeCommentButton) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.writeCommentButton = writeCommentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, so the inflater returns the layout
    // root itself rather than the parent; attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_comment_tjh, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so callers
      // that pass no parent must also pass false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just
    // searched, which the code after the block turns into the error message.
    missingId: {
      id = R.id.back_btn;
      RelativeLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.myrecycler;
      LRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.write_comment;
      Button writeCommentButton = rootView.findViewById(id);
      if (writeCommentButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new CommentActivityBinding((LinearLayout) rootView, backBtn, recyclerView, titleView,
          writeCommentButton);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception points at
    // the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
