/*
 * Binds a User, a game icon string and a Config to the me-screen header, and drives four included
 * frag_me_v3_top_detail bindings held as info1 to info4. Each setter sets its own dirty bit (user
 * 0x1, config 0x2, gameIcon 0x4), notifies observers and asks for a rebind. executeBindings then
 * loads the face image, sets the user name and loads the game icon, and afterwards runs the
 * pending bindings of the four includes. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also reach the includes, so the five bindings refresh and report together.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.binding2.ImageBindingAdapter;
import com.quamera.qianyou.http.bean.Config;
import com.quamera.qianyou.http.bean.User;

/** Data binding for frag_me_v3_2_new: the user's face and name, and the my-games icon. */
public class FragMeV32NewBinding extends MeFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // 22 slots in all; the includes table is keyed by the slot of the view that holds them.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    // Four copies of frag_me_v3_top_detail sit under the view in slot 3 and take binding slots 4
    // to 7, one for each info field.
    sIncludes.setIncludes(3, new String[] {"frag_me_v3_top_detail", "frag_me_v3_top_detail", "frag_me_v3_top_detail", "frag_me_v3_top_detail"},
        new int[] {4, 5, 6, 7}, new int[] {R.layout.frag_me_v3_top_detail, R.layout.frag_me_v3_top_detail, R.layout.frag_me_v3_top_detail, R.layout.frag_me_v3_top_detail});
    // Views found only by id take slots 9 to 21; slots 1, 2 and 8 are the data-bound views kept in
    // this class.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 9);
    sViewsWithIds.put(R.id.vTopLine, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.tvTitle, 12);
    sViewsWithIds.put(R.id.ivNotice, 13);
    sViewsWithIds.put(R.id.ivHasNotice, 14);
    sViewsWithIds.put(R.id.ivSettings, 15);
    sViewsWithIds.put(R.id.llUserData, 16);
    sViewsWithIds.put(R.id.ivUserData, 17);
    sViewsWithIds.put(R.id.ivVip, 18);
    sViewsWithIds.put(R.id.ivAd, 19);
    sViewsWithIds.put(R.id.rvMeFun, 20);
    sViewsWithIds.put(R.id.llMyGame, 21);
  }

  /**
   * Slot 1, loaded with the user's face.
   */
  private final ImageView mboundView1;
  /**
   * Slot 2, set to the user name.
   */
  private final TextView mboundView2;
  /**
   * Slot 8, loaded with the game icon.
   */
  private final ImageView mboundView8;
  private long mDirtyFlags = -1L;

  public FragMeV32NewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragMeV32NewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each included layout arrives as a MeInfoItemBinding from slots 4 to 7, after the id-found
    // views from slots 9 to 17.
    super(bindingComponent, root, 4, (AppBarLayout) bindings[9], (View) bindings[10], (Toolbar) bindings[11],
        (TextView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15],
        (LinearLayout) bindings[16], (ImageView) bindings[17], (MeInfoItemBinding) bindings[4],
        (MeInfoItemBinding) bindings[5], (MeInfoItemBinding) bindings[6], (MeInfoItemBinding) bindings[7],
        (ImageView) bindings[18], (ImageView) bindings[19], (RecyclerView) bindings[20],
        (LinearLayout) bindings[21]);
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    mboundView8 = (ImageView) bindings[8];
    mboundView8.setTag(null);
    // Makes each include a child of this binding, so its rebinds run through this binding's pass.
    setContainedBinding(info1);
    setContainedBinding(info2);
    setContainedBinding(info3);
    setContainedBinding(info4);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x8 marks a full refresh, above the three variable bits.
      mDirtyFlags = 0x8L;
    }
    // The includes are invalidated too, so a full refresh redraws them as well.
    info1.invalidateAll();
    info2.invalidateAll();
    info3.invalidateAll();
    info4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flags are zero; any include with pending work still
    // makes the result true.
    return info1.hasPendingBindings() || info2.hasPendingBindings() || info3.hasPendingBindings() || info4.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A value of the wrong type for a known id fails its cast with ClassCastException.
    if (BR.user == variableId) {
      setUser((User) variable);
      return true;
    }
    if (BR.config == variableId) {
      setConfig((Config) variable);
      return true;
    }
    if (BR.gameIcon == variableId) {
      setGameIcon((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setUser(@Nullable User user) {
    this.mUser = user;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }

  @Override
  public void setConfig(@Nullable Config config) {
    this.mConfig = config;
    synchronized (this) {
      // The config bit lies inside the 0xf mask, so setting config alone reapplies the face, name
      // and game icon.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.config);
    super.requestRebind();
  }

  @Override
  public void setGameIcon(@Nullable String gameIcon) {
    this.mGameIcon = gameIcon;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.gameIcon);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The includes get the same owner, so all five bindings share one lifecycle owner.
    info1.setLifecycleOwner(lifecycleOwner);
    info2.setLifecycleOwner(lifecycleOwner);
    info3.setLifecycleOwner(lifecycleOwner);
    info4.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    User user = this.mUser;
    String gameIcon = this.mGameIcon;
    // Example: setGameIcon alone gives flags 0x4, and 0x4 & 0xf is nonzero, so all three views are
    // rewritten; a null user hands null to both the face and the name.
    if ((dirtyFlags & 0xfL) != 0) {
      ImageBindingAdapter.loadImage(mboundView1, user != null ? user.getFace() : null);
      TextViewBindingAdapter.setText(mboundView2, user != null ? user.getUser_name() : null);
      ImageBindingAdapter.loadImage(mboundView8, gameIcon);
    }
    // Runs after this binding's own views, on every pass, even when its own flags were zero and
    // only an include was pending.
    executeBindingsOn(info1);
    executeBindingsOn(info2);
    executeBindingsOn(info3);
    executeBindingsOn(info4);
  }
}
