/*
 * Binds one MyCoupon to a coupon row layout. The constructor maps the inflated view tree into a
 * 9-slot array, passes part of it to the parent constructor, clears tags and requests a full
 * refresh. setVariable or setCoupon stores the coupon, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the object lock, reads five string
 * fields from the coupon and writes them into five TextViews; with no coupon set, every one of
 * them gets null text.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gushenge.atools.ui.ArcButton;
import com.gushenge.core.beans.MyCoupon;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;

public class CouponItemBinding extends CouponItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Views that have an id but no expression get slots 6 to 8, and slot 0 is the root. The
        // count 9 passed to mapBindings must cover the highest slot.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.v1, 6);
        VIEWS_WITH_IDS.put(R.id.tv1, 7);
        VIEWS_WITH_IDS.put(R.id.tv2, 8);
    }

    // views
    @NonNull
    private final TextView endTimeText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView limitText;

    public CouponItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each slot index filled by mapBindings must match the casts in the private constructor.
        // Adding a view means changing VIEWS_WITH_IDS, this count and those casts together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private CouponItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches the empty switch in
        // onFieldChange. The casts decide which slot feeds each parent parameter.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ArcButton) bindings[5]
                , (View) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings has already used these tags to place the views, so they are cleared on the
        // root and on each view this class writes.
        this.rootLayout.setTag(null);
        this.limitText = (TextView) bindings[3];
        this.limitText.setTag(null);
        this.endTimeText = (TextView) bindings[4];
        this.endTimeText.setTag(null);
        this.nameText.setTag(null);
        this.jianText.setTag(null);
        this.statusText.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll sets the full-refresh
        // bit so that the first pass fills every view.
        setRootTag(root);
        // 刷新
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.data is accepted. Any other id returns false.
        if (BR.data == variableId) {
            setCoupon((MyCoupon) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh. It replaces the flags rather than ORing, which still
            // works because executeBindings tests the mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setCoupon(@Nullable MyCoupon Coupon) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // coupon. requestRebind schedules that pass; it does not run it now.
        this.mCoupon = Coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so a setter running during this pass marks
        // bits for a later pass and they are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponEnd_time = null;
        java.lang.String couponStatus = null;
        java.lang.String couponJian = null;
        MyCoupon Coupon = mCoupon;
        String couponName = null;
        String couponLimit = null;

        // Bit 0 means a new coupon and bit 1 means a full refresh. For example, after
        // invalidateAll alone dirtyFlags is 2, and 2 & 3 = 2, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Coupon != null) {
                // read Coupon.end_time
                couponEnd_time = Coupon.getEnd_time();
                // read Coupon.status
                couponStatus = Coupon.getStatus();
                // read Coupon.jian
                couponJian = Coupon.getJian();
                // read Coupon.name
                couponName = Coupon.getName();
                // read Coupon.limit
                couponLimit = Coupon.getLimit();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.limitText, couponLimit);
            TextViewBindingAdapter.setText(this.endTimeText, couponEnd_time);
            TextViewBindingAdapter.setText(this.nameText, couponName);
            TextViewBindingAdapter.setText(this.jianText, couponJian);
            TextViewBindingAdapter.setText(this.statusText, couponStatus);
        }
    }

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
}
