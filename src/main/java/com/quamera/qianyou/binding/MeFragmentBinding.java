/*
 * Declares the view references and bindable values of the frag_me_v3_2_new user-centre layout. The
 * constructor receives every view, including four included-row bindings, and stores each in a
 * final field. User, config and game icon are kept in protected fields that the getters return,
 * while their setters are abstract, so the concrete binding decides when and how the views
 * refresh. The static factories inflate frag_me_v3_2_new or bind a view already inflated from it.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quamera.qianyou.R;
import com.quamera.qianyou.http.bean.Config;
import com.quamera.qianyou.http.bean.User;

/**
 * Base binding for frag_me_v3_2_new: the user centre with its app bar, figures, functions and games.
 */
public abstract class MeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivNotice;

  /**
   * This is a separate image from ivNotice, so the notice icon and its indicator can be shown or
   * hidden independently.
   */
  @NonNull
  public final ImageView ivHasNotice;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llUserData;

  @NonNull
  public final ImageView ivUserData;

  /**
   * This is the binding of an included layout, so its title and value go through info1's own
   * setters, not through this class.
   */
  @NonNull
  public final MeInfoItemBinding info1;

  @NonNull
  public final MeInfoItemBinding info2;

  @NonNull
  public final MeInfoItemBinding info3;

  @NonNull
  public final MeInfoItemBinding info4;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final RecyclerView rvMeFun;

  @NonNull
  public final LinearLayout llMyGame;

  /**
   * The three bindable values start as null. The getters return them as stored and do not fall
   * back to defaults.
   */
  @Bindable
  protected User mUser;

  @Bindable
  protected Config mConfig;

  @Bindable
  protected String mGameIcon;

  /**
   * This only stores references. Because the fields are final, the views stay fixed for the
   * binding's lifetime, and the argument order must match the concrete binding's call.
   */
  protected MeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, View vTopLine, Toolbar toolbar, TextView tvTitle, ImageView ivNotice, ImageView ivHasNotice, ImageView ivSettings, LinearLayout llUserData, ImageView ivUserData, MeInfoItemBinding info1, MeInfoItemBinding info2, MeInfoItemBinding info3, MeInfoItemBinding info4, ImageView ivVip, ImageView ivAd, RecyclerView rvMeFun, LinearLayout llMyGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.vTopLine = vTopLine;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.ivNotice = ivNotice;
    this.ivHasNotice = ivHasNotice;
    this.ivSettings = ivSettings;
    this.llUserData = llUserData;
    this.ivUserData = ivUserData;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.info4 = info4;
    this.ivVip = ivVip;
    this.ivAd = ivAd;
    this.rvMeFun = rvMeFun;
    this.llMyGame = llMyGame;
  }

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Abstract: the concrete binding stores the user and chooses which views to refresh.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public Config getConfig() {
    return mConfig;
  }

  /**
   * Same contract as setUser, for the config value.
   */
  public abstract void setConfig(@Nullable Config config);

  @Nullable
  public String getGameIcon() {
    return mGameIcon;
  }

  /**
   * The icon is kept as a string, and its use is decided by the subclass.
   */
  public abstract void setGameIcon(@Nullable String gameIcon);

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is frag_me_v3_2_new. With a null root, the layout parameters from the XML are not
    // applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.frag_me_v3_2_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static MeFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from frag_me_v3_2_new.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frag_me_v3_2_new);
  }
}
