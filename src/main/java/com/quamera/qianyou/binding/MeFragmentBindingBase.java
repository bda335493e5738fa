/*
 * Holds the view references of the frag_me_v3_2_shou_you user-centre layout, each set once by the
 * constructor into a final field, plus five bindable values: title, user, config, version and game
 * icon. Four of the setters are abstract and left to the concrete binding. setGameIcon is concrete
 * and only stores its value. The nested MenuDetailBinding types the included menu rows, each with
 * its own title and last-item flag. The static factories inflate frag_me_v3_2_shou_you or bind a
 * view already inflated from it.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamera.qianyou.R;
import com.quamera.qianyou.http.bean.Config;
import com.quamera.qianyou.http.bean.User;

/**
 * Base binding for frag_me_v3_2_shou_you: the user centre of the mobile game edition, with its
 * account list and four included menu rows.
 */
public abstract class MeFragmentBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutus;

  @NonNull
  public final RecyclerView accountRv;

  @NonNull
  public final RelativeLayout addmore;

  @NonNull
  public final TextView adminName;

  /**
   * This row and the other MenuDetailBinding fields are bindings of included layouts, so each
   * row's title and last-item flag are set on that row, not on this binding.
   */
  @NonNull
  public final MenuDetailBinding userAgreementRow;

  @NonNull
  public final RelativeLayout feedback;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivGoTo;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView huiyuanImage;

  @NonNull
  public final LinearLayout linName;

  @NonNull
  public final MenuDetailBinding logOffRow;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView lxkftxt;

  @NonNull
  public final MenuDetailBinding aboutRow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout myGift;

  @NonNull
  public final LinearLayout myQuan;

  @NonNull
  public final MenuDetailBinding settingsSwitches;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipstwo;

  @NonNull
  public final LinearLayout topRela;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userVerify;

  @NonNull
  public final ImageView vipView;

  @NonNull
  public final RelativeLayout xieyi;

  @NonNull
  public final RelativeLayout zhuxiao;

  /**
   * This title is this screen's own and is separate from the titles of the included menu rows.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected User mUser;

  @Bindable
  protected Config mConfig;

  @Bindable
  protected String mVersion;

  @Bindable
  protected String mGameIcon;

  /**
   * Only assigns the views in parameter order. A change to the layout's view list must keep this
   * order in step with the concrete binding's call.
   */
  protected MeFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout aboutus, RecyclerView accountRv, RelativeLayout addmore, TextView adminName, MenuDetailBinding userAgreementRow, RelativeLayout feedback, View ivGoTo, ImageView vipImage, ImageView avatar, ImageView huiyuanImage, LinearLayout linName, MenuDetailBinding logOffRow, TextView loginBtn, TextView lxkftxt, MenuDetailBinding aboutRow, LinearLayout contentLayout, LinearLayout myGift, LinearLayout myQuan, MenuDetailBinding settingsSwitches, TextView tips, TextView tipstwo, LinearLayout topRela, TextView userNameText, LinearLayout infoView, TextView userPhone, TextView userVerify, ImageView vipView, RelativeLayout xieyi, RelativeLayout zhuxiao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutus = aboutus;
    this.accountRv = accountRv;
    this.addmore = addmore;
    this.adminName = adminName;
    this.userAgreementRow = userAgreementRow;
    this.feedback = feedback;
    this.ivGoTo = ivGoTo;
    this.vipImage = vipImage;
    this.avatar = avatar;
    this.huiyuanImage = huiyuanImage;
    this.linName = linName;
    this.logOffRow = logOffRow;
    this.loginBtn = loginBtn;
    this.lxkftxt = lxkftxt;
    this.aboutRow = aboutRow;
    this.contentLayout = contentLayout;
    this.myGift = myGift;
    this.myQuan = myQuan;
    this.settingsSwitches = settingsSwitches;
    this.tips = tips;
    this.tipstwo = tipstwo;
    this.topRela = topRela;
    this.userNameText = userNameText;
    this.infoView = infoView;
    this.userPhone = userPhone;
    this.userVerify = userVerify;
    this.vipView = vipView;
    this.xieyi = xieyi;
    this.zhuxiao = zhuxiao;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Abstract, like setUser, setConfig and setVersion: the concrete binding stores the value and
   * refreshes the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public Config getConfig() {
    return mConfig;
  }

  public abstract void setConfig(@Nullable Config config);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getGameIcon() {
    return mGameIcon;
  }

  /**
   * Unlike the other setters, this one is concrete and only assigns the field for getGameIcon to
   * return.
   */
  public void setGameIcon(@Nullable String gameIcon) {
    this.mGameIcon = gameIcon;
  }

  /**
   * Base binding for frag_me_menu_detail: one menu row of the user centre, its title and whether it is
   * the last row (which has no divider).
   */
  public abstract static class MenuDetailBinding extends ViewDataBinding {
    /**
     * Each row keeps its own title, independent of the enclosing screen's title.
     */
    @Bindable
    protected String mTitle;

    /**
     * This is a primitive, so it is false until setLastItem is called, and every row counts as not
     * last by default.
     */
    @Bindable
    protected boolean mLastItem;

    /**
     * This nested type has no factories, so instances come from the enclosing layout's included
     * rows.
     */
    protected MenuDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public String getTitle() {
      return mTitle;
    }

    /**
     * Abstract: the concrete row binding stores the title and updates its text.
     */
    public abstract void setTitle(@Nullable String title);

    public boolean isLastItem() {
      return mLastItem;
    }

    /**
     * This is abstract too, so how the flag changes the row is up to the concrete binding.
     */
    public abstract void setLastItem(boolean lastItem);
  }

  @NonNull
  public static MeFragmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is frag_me_v3_2_shou_you. With attachToRoot true, the view joins root at once.
    return ViewDataBinding.inflateInternal(inflater, R.layout.frag_me_v3_2_shou_you, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeFragmentBindingBase inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the view.
    return inflate(inflater, null, false);
  }

  public static MeFragmentBindingBase bind(@NonNull View view) {
    // Wraps a view already inflated from frag_me_v3_2_shou_you.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frag_me_v3_2_shou_you);
  }
}
