/*
 * Typed view lookups for the login layout: a ConstraintLayout root and eighteen required child
 * views covering the input fields, the image and text views, the login text views and an agreement
 * area. inflate creates the layout and hands it to bind. bind finds the views by id one at a time
 * and builds the binding only when all are present. The first id that is not found stops the
 * lookups and raises a NullPointerException naming that resource. The fields are final and public,
 * so callers read views directly from the binding after it is built.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.R;

import io.github.armcha.autolink.AutoLinkTextView;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.btLogin, which must be a TextView or a subclass of it, because it is typed as
   * TextView.
   */
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * Bound to R.id.ischeckbox; the view must be a CheckBox.
   */
  @NonNull
  public final CheckBox rememberCheckBox;

  /**
   * Bound to R.id.ivDel, an ImageView.
   */
  @NonNull
  public final ImageView clearButton;

  /**
   * Bound to R.id.ivLogo, which must be a RoundedImageView from the makeramen library, not a plain
   * ImageView.
   */
  @NonNull
  public final RoundedImageView logoImage;

  /**
   * Bound to R.id.ivShowpass, an ImageView.
   */
  @NonNull
  public final ImageView showPasswordButton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Bound to R.id.tvPact, which must be an AutoLinkTextView.
   */
  @NonNull
  public final AutoLinkTextView agreementText;

  @NonNull
  public final TextView phoneLoginText;

  /**
   * Bound to R.id.tvPhoneLogin_new, a separate view from tvPhoneLogin; both must exist.
   */
  @NonNull
  public final TextView phoneLoginNewText;

  @NonNull
  public final TextView qqLoginText;

  @NonNull
  public final TextView registerText;

  /**
   * Bound to R.id.tvRegister_new, a separate view from tvRegister; both must exist.
   */
  @NonNull
  public final TextView registerNewText;

  @NonNull
  public final TextView wxLoginText;

  /**
   * Bound to R.id.xieyill, a LinearLayout.
   */
  @NonNull
  public final LinearLayout agreementLayout;

  /**
   * Private, so only bind creates instances, after every view is non-null, which is what makes the
   * NonNull field annotations hold.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loginButton,
      @NonNull EditText accountInput, @NonNull EditText passwordInput,
      @NonNull CheckBox rememberCheckBox, @NonNull ImageView clearButton,
      @NonNull RoundedImageView logoImage, @NonNull ImageView showPasswordButton,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull AutoLinkTextView agreementText, @NonNull TextView phoneLoginText,
      @NonNull TextView phoneLoginNewText, @NonNull TextView qqLoginText,
      @NonNull TextView registerText, @NonNull TextView registerNewText,
      @NonNull TextView wxLoginText, @NonNull LinearLayout agreementLayout) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.rememberCheckBox = rememberCheckBox;
    this.clearButton = clearButton;
    this.logoImage = logoImage;
    this.showPasswordButton = showPasswordButton;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.agreementText = agreementText;
    this.phoneLoginText = phoneLoginText;
    this.phoneLoginNewText = phoneLoginNewText;
    this.qqLoginText = qqLoginText;
    this.registerText = registerText;
    this.registerNewText = registerNewText;
    this.wxLoginText = wxLoginText;
    this.agreementLayout = agreementLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and does not attach.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view; it is added below with addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and a break leaves id set to the failing id; if tvPact is
    // missing, the eleven lookups before it have succeeded and the message names tvPact.
    missingId: {
      id = R.id.btLogin;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.ischeckbox;
      CheckBox rememberCheckBox = rootView.findViewById(id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RoundedImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ivShowpass;
      ImageView showPasswordButton = rootView.findViewById(id);
      if (showPasswordButton == null) {
        break missingId;
      }

      // The ids tv1 to tv3 also appear in AuthBinding; each binding searches only under its own
      // root view, so the ids do not clash.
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

      id = R.id.tvPact;
      AutoLinkTextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin;
      TextView phoneLoginText = rootView.findViewById(id);
      if (phoneLoginText == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin_new;
      TextView phoneLoginNewText = rootView.findViewById(id);
      if (phoneLoginNewText == null) {
        break missingId;
      }

      id = R.id.tvQQLogin;
      TextView qqLoginText = rootView.findViewById(id);
      if (qqLoginText == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tvRegister_new;
      TextView registerNewText = rootView.findViewById(id);
      if (registerNewText == null) {
        break missingId;
      }

      id = R.id.tvWxLogin;
      TextView wxLoginText = rootView.findViewById(id);
      if (wxLoginText == null) {
        break missingId;
      }

      id = R.id.xieyill;
      LinearLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout, or a ClassCastException
      // is thrown.
      return new LoginBinding((ConstraintLayout) rootView, loginButton, accountInput, passwordInput,
          rememberCheckBox, clearButton, logoImage, showPasswordButton, text1, text2, text3,
          agreementText, phoneLoginText, phoneLoginNewText, qqLoginText, registerText,
          registerNewText, wxLoginText, agreementLayout);
    }
    // getResourceName gives the text form of the failed id for the message; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
