/*
 * Binds the views of a popup layout whose root is a LinearLayout, exposing that root both
 * privately for getRoot and as the public contentLayout field. inflate builds the tree and
 * delegates to bind. bind looks up two buttons, a ConstraintLayout and a RecyclerView by ID, and
 * throws naming the first one that is absent.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;

public final class DealPlatformPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvPlatform;

  private DealPlatformPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull Button btCancel, @NonNull Button btSubmit,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvPlatform) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.btCancel = btCancel;
    this.btSubmit = btSubmit;
    this.container = container;
    this.rvPlatform = rvPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealPlatformPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealPlatformPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params, while false keeps the root
    // detached. The explicit addView attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.deal_platform_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealPlatformPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed here because the root itself becomes contentLayout, so a root that is
      // not a LinearLayout throws ClassCastException before any search.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.btCancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      Button btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      // The field container is filled from the view whose ID is root. That view is a
      // ConstraintLayout and is distinct from the LinearLayout returned by getRoot.
      id = R.id.root;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rvPlatform;
      RecyclerView rvPlatform = rootView.findViewById(id);
      if (rvPlatform == null) {
        break missingId;
      }

      return new DealPlatformPopupBinding((LinearLayout) rootView, contentLayout, btCancel,
          btSubmit, container, rvPlatform);
    }
    // Reached only through a break, so id holds the last ID tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
