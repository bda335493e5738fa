/*
 * Binds the bjkyzh_logout_admin_dialog layout to typed fields. inflate builds the view tree, and
 * bind looks up three buttons, a text view and a bottom button row by ID, keeping them with the
 * RelativeLayout root. Lookups run in a fixed order, and the first missing view ends binding with
 * an exception naming its ID.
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

import com.quamera.qianyou.R;

public final class LogoutAdminDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBc;

  @NonNull
  public final Button btnBcAgain;

  @NonNull
  public final Button btnQx;

  @NonNull
  public final TextView etUserName;

  @NonNull
  public final LinearLayout llBottomButton;

  private LogoutAdminDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBc,
      @NonNull Button btnBcAgain, @NonNull Button btnQx, @NonNull TextView etUserName,
      @NonNull LinearLayout llBottomButton) {
    this.rootView = rootView;
    this.btnBc = btnBc;
    this.btnBcAgain = btnBcAgain;
    this.btnQx = btnQx;
    this.etUserName = etUserName;
    this.llBottomButton = llBottomButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutAdminDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutAdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.bjkyzh_logout_admin_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutAdminDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_bc;
      Button btnBc = rootView.findViewById(id);
      if (btnBc == null) {
        break missingId;
      }

      id = R.id.btn_bc_again;
      Button btnBcAgain = rootView.findViewById(id);
      if (btnBcAgain == null) {
        break missingId;
      }

      id = R.id.btn_qx;
      Button btnQx = rootView.findViewById(id);
      if (btnQx == null) {
        break missingId;
      }

      // The field is held as a TextView, so an EditText under et_userName also fits, since
      // EditText extends TextView.
      id = R.id.et_userName;
      TextView etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = rootView.findViewById(id);
      if (llBottomButton == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is another
      // type.
      return new LogoutAdminDialogBinding((RelativeLayout) rootView, btnBc, btnBcAgain, btnQx,
          etUserName, llBottomButton);
    }
    // id still holds the ID whose lookup failed, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
