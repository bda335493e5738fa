/*
 * Binds the three required views of the activity_terms layout: a RelativeLayout back button, a
 * title TextView and a FrameLayout under web_view_container. inflate creates the layout,
 * optionally attaches it to a parent, and passes the root to bind. bind finds each view in turn
 * and throws naming the first id it cannot find.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a FrameLayout; anything placed inside it is not covered by this binding.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityTermsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backButton, @NonNull TextView titleText,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attachToRoot is false. Attaching, when
    // requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, to name it if it is missing.
    int id;
    // A break from this block carries the failing id down to the exception.
    missingId: {
      id = R.id.back_btn;
      RelativeLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityTermsBinding((LinearLayout) rootView, backButton, titleText,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
