/*
 * Binds a Gift to a gift row: the progress bar shows its bfb value, and two TextViews show its
 * content and cardname. The constructor maps the view tree into 7 slots, passes six views to the
 * parent constructor, clears tags and requests a full refresh. setGift stores the gift and sets
 * dirty bit 0x1. executeBindings clears the flags under the lock, and when bit 0x1 or 0x2 was set
 * it writes all three values together.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gushenge.core.beans.Gift;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;

public class GiftItemBinding extends GiftDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Slots 4 to 6 hold views found only by id. Slots 1 to 3 are the views written in
        // executeBindings, and slot 0 is the root.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ivIcon, 4);
        VIEWS_WITH_IDS.put(R.id.tvSy, 5);
        VIEWS_WITH_IDS.put(R.id.btGet, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public GiftItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private GiftItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields. The order of the casts must follow the
        // parent constructor's parameter list, so each view reaches the right field.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
                , (ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the root and on the three views this class writes, because
        // mapBindings has already used them.
        this.progressBar.setTag(null);
        this.contentText.setTag(null);
        this.cardNameText.setTag(null);
        setRootTag(root);
        // 刷新
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            setGift((Gift) variable);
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
            // Sets bit 0x2. executeBindings tests it together with the gift bit through the mask
            // 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setGift(@Nullable Gift gift) {
        this.mGift = gift;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told about BR.data, and the view update is scheduled for a
        // later pass.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When no gift is set these defaults are written: progress 0 and null text. The views are
        // emptied rather than left with earlier values.
        int giftBfb = 0;
        String giftContent = null;
        String giftCardname = null;
        Gift gift = mGift;

        if ((dirtyFlags & 0x3L) != 0) {

            if (gift != null) {
                // read gift.bfb
                giftBfb = gift.getBfb();
                // read gift.content
                giftContent = gift.getContent();
                // read gift.cardname
                giftCardname = gift.getCardname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bfb is passed as it is, and ProgressBar clamps it to its own range.
            this.progressBar.setProgress(giftBfb);
            TextViewBindingAdapter.setText(this.contentText, giftContent);
            TextViewBindingAdapter.setText(this.cardNameText, giftCardname);
        }
    }

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
}
