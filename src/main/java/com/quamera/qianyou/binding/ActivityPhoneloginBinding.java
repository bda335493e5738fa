/*
 * Binds the twenty-five required child views of the activity_phonelogin layout, whose root is a
 * ConstraintLayout, to public final fields. These cover phone, code, password and share inputs,
 * several login and register text entries, a checkbox, icons and an agreement row. Callers either
 * inflate the layout, which then binds the new root, or pass an existing root to bind. bind checks
 * the ids one by one in declaration order and throws naming the first one it cannot find. The
 * constructor is private, so every instance comes from bind with all fields set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.R;

import io.github.armcha.autolink.AutoLinkTextView;

public final class ActivityPhoneloginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * Typed as TextView, so the bound view may be any TextView subclass, Button included.
   */
  @NonNull
  public final TextView btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etShare;

  /**
   * Group is a ConstraintLayout helper whose visibility setting applies to the views it
   * references. It is looked up by id like any other view.
   */
  @NonNull
  public final Group group;

  /**
   * Looked up under the id ischeckphon.
   */
  @NonNull
  public final CheckBox checkPhone;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Declared as RoundedImageView, so the view under ivLogo must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView logoImage;

  @NonNull
  public final ImageView showPasswordIcon;

  @NonNull
  public final TextView tv1Text;

  @NonNull
  public final TextView tv2Text;

  @NonNull
  public final TextView tv3Text;

  @NonNull
  public final TextView tv6Text;

  @NonNull
  public final TextView tv7Text;

  @NonNull
  public final TextView accountLoginText;

  @NonNull
  public final TextView accountLoginMText;

  @NonNull
  public final TextView getCodeText;

  /**
   * Kept as AutoLinkTextView rather than TextView, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final AutoLinkTextView pactText;

  @NonNull
  public final TextView qqLoginText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView registerMText;

  @NonNull
  public final TextView wxLoginText;

  /**
   * Looked up under the id xieyill.
   */
  @NonNull
  public final LinearLayout agreementLayout;

  /**
   * Takes its arguments in the same order bind looks them up, so a new view must be added in both
   * places at the same position.
   */
  private ActivityPhoneloginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView btLogin, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etShare, @NonNull Group group,
      @NonNull CheckBox checkPhone, @NonNull ImageView deleteIcon,
      @NonNull RoundedImageView logoImage, @NonNull ImageView showPasswordIcon,
      @NonNull TextView tv1Text, @NonNull TextView tv2Text, @NonNull TextView tv3Text,
      @NonNull TextView tv6Text, @NonNull TextView tv7Text, @NonNull TextView accountLoginText,
      @NonNull TextView accountLoginMText, @NonNull TextView getCodeText,
      @NonNull AutoLinkTextView pactText, @NonNull TextView qqLoginText,
      @NonNull TextView registerText, @NonNull TextView registerMText,
      @NonNull TextView wxLoginText, @NonNull LinearLayout agreementLayout) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etShare = etShare;
    this.group = group;
    this.checkPhone = checkPhone;
    this.deleteIcon = deleteIcon;
    this.logoImage = logoImage;
    this.showPasswordIcon = showPasswordIcon;
    this.tv1Text = tv1Text;
    this.tv2Text = tv2Text;
    this.tv3Text = tv3Text;
    this.tv6Text = tv6Text;
    this.tv7Text = tv7Text;
    this.accountLoginText = accountLoginText;
    this.accountLoginMText = accountLoginMText;
    this.getCodeText = getCodeText;
    this.pactText = pactText;
    this.qqLoginText = qqLoginText;
    this.registerText = registerText;
    this.registerMText = registerMText;
    this.wxLoginText = wxLoginText;
    this.agreementLayout = agreementLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself. Passing parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_phonelogin, parent, false);
    if (attachToParent) {
      // Calling addView on a null parent throws, so attachToParent requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneloginBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, to name it if it is missing.
    int id;
    // Any failed lookup breaks out of this block to the exception below. id always holds the id of
    // the lookup that just failed.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btLogin;
      TextView btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etShare;
      EditText etShare = rootView.findViewById(id);
      if (etShare == null) {
        break missingId;
      }

      // Unlike the other lookups, this one returns a helper rather than a visible widget, but a
      // missing Group still fails the whole bind.
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ischeckphon;
      CheckBox checkPhone = rootView.findViewById(id);
      if (checkPhone == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RoundedImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ivShowpass;
      ImageView showPasswordIcon = rootView.findViewById(id);
      if (showPasswordIcon == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1Text = rootView.findViewById(id);
      if (tv1Text == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2Text = rootView.findViewById(id);
      if (tv2Text == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3Text = rootView.findViewById(id);
      if (tv3Text == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6Text = rootView.findViewById(id);
      if (tv6Text == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7Text = rootView.findViewById(id);
      if (tv7Text == null) {
        break missingId;
      }

      id = R.id.tvAccountLogin;
      TextView accountLoginText = rootView.findViewById(id);
      if (accountLoginText == null) {
        break missingId;
      }

      // tvAccountLogin and tvAccountLogin_m are separate ids, and each must be present.
      id = R.id.tvAccountLogin_m;
      TextView accountLoginMText = rootView.findViewById(id);
      if (accountLoginMText == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView getCodeText = rootView.findViewById(id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tvPact;
      AutoLinkTextView pactText = rootView.findViewById(id);
      if (pactText == null) {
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

      // Likewise, tvRegister and tvRegister_m must both be present.
      id = R.id.tvRegister_m;
      TextView registerMText = rootView.findViewById(id);
      if (registerMText == null) {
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

      // Reached only when all twenty-five lookups succeed. The cast requires the layout's top view
      // to be a ConstraintLayout.
      return new ActivityPhoneloginBinding((ConstraintLayout) rootView, backImg, btLogin, etCode,
          etPassword, etPhone, etShare, group, checkPhone, deleteIcon, logoImage, showPasswordIcon,
          tv1Text, tv2Text, tv3Text, tv6Text, tv7Text, accountLoginText, accountLoginMText,
          getCodeText, pactText, qqLoginText, registerText, registerMText, wxLoginText,
          agreementLayout);
    }
    // For example, if etShare is missing, the message names that id's full resource name, which
    // points straight to the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
