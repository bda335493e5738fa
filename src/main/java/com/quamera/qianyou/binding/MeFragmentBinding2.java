/*
 * Binds the profile screen's scroll layout to a User and drives four included menu-row bindings.
 * The constructor maps 30 slots, with slots 5 to 8 holding four included frag_me_menu_detail
 * layouts under the view in slot 4. It then registers those rows as contained bindings and
 * requests a full refresh. setUser marks dirty bit 0x20; executeBindings writes the user's name,
 * loads two images and hides each image whose URL is null or empty. The full-refresh bit 0x100
 * also sets fixed titles on the rows, and every pass ends by running the rows' own pending
 * bindings.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.binding2.ImageBindingAdapter;
import com.quamera.qianyou.http.bean.Config;
import com.quamera.qianyou.http.bean.User;

public class MeFragmentBinding2 extends MeFragmentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final NestedScrollView nestedScroll;

    static {
        // Slot 4 contains the included layouts in slots 5 to 8, all using the same menu-row
        // layout. The size 30 matches the slot count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(30);
        INCLUDES.setIncludes(4, new String[]{"frag_me_menu_detail", "frag_me_menu_detail", "frag_me_menu_detail", "frag_me_menu_detail"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.frag_me_menu_detail, R.layout.frag_me_menu_detail, R.layout.frag_me_menu_detail, R.layout.frag_me_menu_detail});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 9 to 29 hold views found only by id, taken by index in the private constructor.
        VIEWS_WITH_IDS.put(R.id.v1, 9);
        VIEWS_WITH_IDS.put(R.id.ivGoTo, 10);
        VIEWS_WITH_IDS.put(R.id.ivIcon, 11);
        VIEWS_WITH_IDS.put(R.id.lin_name, 12);
        VIEWS_WITH_IDS.put(R.id.user_info, 13);
        VIEWS_WITH_IDS.put(R.id.admin_name, 14);
        VIEWS_WITH_IDS.put(R.id.user_phone, 15);
        VIEWS_WITH_IDS.put(R.id.user_verify, 16);
        VIEWS_WITH_IDS.put(R.id.topRela, 17);
        VIEWS_WITH_IDS.put(R.id.myGift, 18);
        VIEWS_WITH_IDS.put(R.id.lxkftxt, 19);
        VIEWS_WITH_IDS.put(R.id.myQuan, 20);
        VIEWS_WITH_IDS.put(R.id.accountRv, 21);
        VIEWS_WITH_IDS.put(R.id.tips, 22);
        VIEWS_WITH_IDS.put(R.id.loginBtn, 23);
        VIEWS_WITH_IDS.put(R.id.tipstwo, 24);
        VIEWS_WITH_IDS.put(R.id.feedback, 25);
        VIEWS_WITH_IDS.put(R.id.xieyi, 26);
        VIEWS_WITH_IDS.put(R.id.zhuxiao, 27);
        VIEWS_WITH_IDS.put(R.id.aboutus, 28);
        VIEWS_WITH_IDS.put(R.id.addmore, 29);
    }

    public MeFragmentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, INCLUDES, VIEWS_WITH_IDS));
    }

    private MeFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids, matched by the four cases in onFieldChange. The
        // order of the casts must follow the parent constructor's parameter list.
        super(bindingComponent, root, 4
                , (android.widget.RelativeLayout) bindings[28]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.TextView) bindings[14]
                , (MenuDetailBinding) bindings[6]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[12]
                , (MenuDetailBinding) bindings[7]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[19]
                , (MenuDetailBinding) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[20]
                , (MenuDetailBinding) bindings[5]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[27]
        );
        // Each included row is registered as contained in this binding. The rows are also
        // invalidated, checked for pending work, executed and given the lifecycle owner together
        // with this binding.
        setContainedBinding(this.userAgreementRow);
        this.vipImage.setTag(null);
        this.huiyuanImage.setTag(null);
        setContainedBinding(this.logOffRow);
        this.nestedScroll = (NestedScrollView) bindings[0];
        this.nestedScroll.setTag(null);
        setContainedBinding(this.aboutRow);
        this.contentLayout.setTag(null);
        setContainedBinding(this.settingsSwitches);
        this.userNameText.setTag(null);
        setRootTag(root);
        // 刷新
        invalidateAll();
    }

    /**
     * Only a change reported as BR._all counts; any other field id is ignored and returns false.
     * The four handlers differ only in the bit they set.
     */
    private boolean onChangeMenuFlag2(MenuDetailBinding MenuFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuFlag1(MenuDetailBinding MenuFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuFlag8(MenuDetailBinding MenuFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMenuFlag4(MenuDetailBinding MenuFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            this.setTitle((String) variable);
        } else if (BR.data == variableId) {
            this.setUser((User) variable);
        } else if (BR.config == variableId) {
            this.setConfig((Config) variable);
        } else if (BR.version == variableId) {
            this.setVersion((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included row also counts. It is checked after this binding's own
        // flags.
        if (settingsSwitches.hasPendingBindings()) {
            return true;
        }
        if (userAgreementRow.hasPendingBindings()) {
            return true;
        }
        if (logOffRow.hasPendingBindings()) {
            return true;
        }
        if (aboutRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x100. executeBindings tests that bit alone for the row titles and inside
            // the mask 0x120 for the user views, so this one bit refreshes both. The rows are
            // invalidated before requestRebind.
            mDirtyFlags = 0x100L;
        }
        settingsSwitches.invalidateAll();
        userAgreementRow.invalidateAll();
        logOffRow.invalidateAll();
        aboutRow.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to bits 0x1, 0x2, 0x4 and 0x8 through handlers named after
        // those bits.
        switch (localFieldId) {
            case 0:
                return onChangeMenuFlag1((MenuDetailBinding) object, fieldId);
            case 1:
                return onChangeMenuFlag2((MenuDetailBinding) object, fieldId);
            case 2:
                return onChangeMenuFlag4((MenuDetailBinding) object, fieldId);
            case 3:
                return onChangeMenuFlag8((MenuDetailBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setConfig(@Nullable Config Config) {
        this.mConfig = Config;
    }

    @Override
    public void setUser(@Nullable User User) {
        // Bit 0x20 marks a new user. executeBindings reads the user whenever 0x20 or the
        // full-refresh bit 0x100 is set.
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vip_img = null;
        int vipImageVisibility = 0;
        String user_name = null;
        User User = mUser;
        String huiyuan_img = null;
        int huiyuanImageVisibility = 0;

        // Row titles come from string resources and are set only on a full refresh, never on a
        // user change. aboutRow is also marked as the last item.
        if ((dirtyFlags & 0x100L) != 0) {
            userAgreementRow.setTitle(getRoot().getResources().getString(R.string.me_user_agreement));
            this.logOffRow.setTitle(getRoot().getResources().getString(R.string.me_log_off));
            this.aboutRow.setTitle(getRoot().getResources().getString(R.string.me_about));
            this.aboutRow.setLastItem(true);
            settingsSwitches.setTitle(getRoot().getResources().getString(R.string.me_privacy_agreement));
        }
        if ((dirtyFlags & 0x120L) != 0) {

            if ((dirtyFlags & 0x120L) != 0) {
                if (User != null) {
                    // read User.user_name
                    user_name = User.getUser_name();
                    // read User.huiyuan_img
                    huiyuan_img = User.getHuiyuan_img();
                    // read User.vip_img
                    vip_img = User.getVip_img();
                }

                // Length is taken only for a non-null string, so both a null and a zero-length URL
                // count as empty.
                boolean huiyuan_imgEmpty = (huiyuan_img != null ? huiyuan_img.length() : 0) == 0;
                boolean vip_imgEmpty = (vip_img != null ? vip_img.length() : 0) == 0;
                if ((dirtyFlags & 0x120L) != 0) {
                    if (huiyuan_imgEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x120L) != 0) {
                    if (vip_imgEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // an empty image URL hides the image
                huiyuanImageVisibility = huiyuan_imgEmpty ? View.GONE : View.VISIBLE;
                vipImageVisibility = vip_imgEmpty ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Visibility is set before loading. With an empty URL the view is GONE, and loadImage
            // still receives that null or empty value. For example, a user with a non-empty
            // vip_img and an empty huiyuan_img shows only the vip image.
            this.vipImage.setVisibility(vipImageVisibility);
            ImageBindingAdapter.loadImage(this.vipImage, vip_img);
            this.huiyuanImage.setVisibility(huiyuanImageVisibility);
            ImageBindingAdapter.loadImage(this.huiyuanImage, huiyuan_img);
            TextViewBindingAdapter.setText(this.userNameText, user_name);
        }
        // The included rows run their pending bindings on every pass, even when this binding had
        // no dirty bits, and always after this binding's own views are written.
        executeBindingsOn(settingsSwitches);
        executeBindingsOn(userAgreementRow);
        executeBindingsOn(logOffRow);
        executeBindingsOn(aboutRow);
    }

    /**
     * Starts as -1 so every bit is set until the constructor's invalidateAll replaces it with
     * 0x100.
     */
    private long mDirtyFlags = -1;

    @Override
    public void setVersion(@Nullable String Version) {
        this.mVersion = Version;

    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is passed down to each included row, so the rows observe data
        // with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.settingsSwitches.setLifecycleOwner(lifecycleOwner);
        this.userAgreementRow.setLifecycleOwner(lifecycleOwner);
        this.logOffRow.setLifecycleOwner(lifecycleOwner);
        this.aboutRow.setLifecycleOwner(lifecycleOwner);
    }
}
