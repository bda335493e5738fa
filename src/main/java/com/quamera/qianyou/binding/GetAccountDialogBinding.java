/*
 * Binds the dialog_get_account layout to typed fields. inflate builds the view tree and passes it
 * to bind, which looks up eleven views by ID in a fixed order and keeps them with the
 * ConstraintLayout root. The first lookup that returns nothing stops binding and throws an
 * exception naming that ID, so every one of these views must exist in the layout.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gushenge.atools.ui.AutoHeightImage;
import com.quamera.qianyou.R;

public final class GetAccountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adminName;

  @NonNull
  public final TextView fuzhi1;

  @NonNull
  public final TextView fuzhi2;

  /**
   * Held as AutoHeightImage; the view under R.id.iv1 must be that type, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final AutoHeightImage image;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView pwdName;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Found under R.id.tv3; the view there must be a LinearLayout, not a TextView like tv1 and tv2.
   */
  @NonNull
  public final LinearLayout tv3Layout;

  @NonNull
  public final LinearLayout tv4Layout;

  @NonNull
  public final TextView tvSign;

  private GetAccountDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adminName,
      @NonNull TextView fuzhi1, @NonNull TextView fuzhi2, @NonNull AutoHeightImage image,
      @NonNull TextView msg, @NonNull TextView pwdName, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull LinearLayout tv3Layout, @NonNull LinearLayout tv4Layout,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.adminName = adminName;
    this.fuzhi1 = fuzhi1;
    this.fuzhi2 = fuzhi2;
    this.image = image;
    this.msg = msg;
    this.pwdName = pwdName;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3Layout = tv3Layout;
    this.tv4Layout = tv4Layout;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.dialog_get_account, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID just searched, and the lines after
    // the block use it for the message.
    missingId: {
      id = R.id.adminname;
      TextView adminName = rootView.findViewById(id);
      if (adminName == null) {
        break missingId;
      }

      id = R.id.fuzhi1;
      TextView fuzhi1 = rootView.findViewById(id);
      if (fuzhi1 == null) {
        break missingId;
      }

      id = R.id.fuzhi2;
      TextView fuzhi2 = rootView.findViewById(id);
      if (fuzhi2 == null) {
        break missingId;
      }

      id = R.id.iv1;
      AutoHeightImage image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.pwdname;
      TextView pwdName = rootView.findViewById(id);
      if (pwdName == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      LinearLayout tv3Layout = rootView.findViewById(id);
      if (tv3Layout == null) {
        break missingId;
      }

      id = R.id.tv4;
      LinearLayout tv4Layout = rootView.findViewById(id);
      if (tv4Layout == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout root of another type throws
      // ClassCastException.
      return new GetAccountDialogBinding((ConstraintLayout) rootView, adminName, fuzhi1, fuzhi2,
          image, msg, pwdName, tv1, tv2, tv3Layout, tv4Layout, tvSign);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
