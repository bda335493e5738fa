/*
 * Typed view lookups for the authorization layout: a ConstraintLayout root and eight required
 * child views. inflate creates the layout and passes it to bind. bind finds each child by id in
 * the order the fields are declared and builds the binding only when all eight are found.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;

public final class AuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button authButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Bound to R.id.v1 as a plain View, so any view type with that id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button authButton,
      @NonNull TextView cancelText, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull View divider) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.cancelText = cancelText;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed to the inflater as false and applied below with addView, which
    // needs parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block keeps the failing id in id and skips the constructor call.
    missingId: {
      id = R.id.auth;
      Button authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.btCancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.v1;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new AuthBinding((ConstraintLayout) rootView, authButton, cancelText, icon1, icon2,
          text1, text2, text3, divider);
    }
    // Turns the failed numeric id into its resource name, such as package:id/tv2, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
