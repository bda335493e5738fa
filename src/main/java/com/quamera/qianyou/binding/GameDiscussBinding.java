/*
 * Fills one discussion item from a GameDiscuss: avatar, user name, time, like count with its color
 * and icon, an icon whose visibility follows jiajing, and the text content. setDiscuss stores the
 * object, marks bit 0x1 dirty and asks for a rebind. The data binding runtime later calls
 * executeBindings, which snapshots and clears mDirtyFlags under the lock, reads every field once
 * and pushes the values to the views. No observable fields are tracked, so changes inside a
 * GameDiscuss that is already set show only after setDiscuss or invalidateAll.
 */
package com.quamera.qianyou.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eric.android.view.ExpandableTextView;
import com.gushenge.core.beans.GameDiscuss;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

public class GameDiscussBinding extends ItemGameDiscussBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final ImageView zanIcon;

    public GameDiscussBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GameDiscussBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields. Slots 1, 5, 2 and 4 of the seven-slot array go to the
        // superclass in its constructor's parameter order, while slots 0, 3 and 6 are the root,
        // timeText and zanIcon kept here.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (ExpandableTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.faceImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.zanIcon = (ImageView) bindings[6];
        this.zanIcon.setTag(null);
        this.contentText.setTag(null);
        this.userNameText.setTag(null);
        this.zanText.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x2 alone is enough because every
                // binding step checks the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported with false.
        if (BR.discuss == variableId) {
            setDiscuss((GameDiscuss) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscuss(@Nullable GameDiscuss Discuss) {
        this.mDiscuss = Discuss;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.discuss);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the same lock the setters use, so a setDiscuss arriving during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameDiscuss discuss = mDiscuss;
        String discussTime = null;
        String discussZanText = null;
        boolean discussJiajing = false;
        int zanTextColor = 0;
        Drawable zanDrawable = null;
        int jiajingVisibility = 0;
        String discussUserName = null;
        String discussFace = null;
        String discussContent = null;
        String hotContent = null;
        String shownContent = null;

        if ((dirtyFlags & 0x3L) != 0) {
            int discussZan = 0;
            int discussIsZan = 0;
            int discussJiajingValue = 0;

            // With a null discuss these keep their defaults: a like count of 0, the not-liked
            // color and icon, a hidden zanIcon and null texts.
            if (discuss != null) {
                // read Discuss.time
                discussTime = discuss.getTime();
                // read Discuss.zan
                discussZan = discuss.getZan();
                // read Discuss.user_name
                discussUserName = discuss.getUser_name();
                // read Discuss.is_zan
                discussIsZan = discuss.is_zan();
                // read Discuss.face
                discussFace = discuss.getFace();
                // read Discuss.jiajing
                discussJiajingValue = discuss.getJiajing();
            }

            // read String.valueOf(Discuss.zan)
            discussZanText = String.valueOf(discussZan);
            // read (Discuss.is_zan == 1)
            boolean isZan = discussIsZan == 1;
            // read (Discuss.jiajing == 1)
            discussJiajing = discussJiajingValue == 1;
            // The branch bits record which side each condition took: 0x80/0x200 for liked,
            // 0x40/0x100 for not liked, 0x8/0x20 for jiajing == 1 and 0x4/0x10 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(isZan) {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(discussJiajing) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // read (Discuss.is_zan == 1)?@color/colorPrimary:@color/color_cc
            zanTextColor = isZan ? getColorFromResource(zanText, R.color.colorPrimary) : getColorFromResource(zanText, R.color.color_cc);
            // read (Discuss.is_zan == 1)?@drawable/ic_game_discuss_zan:@drawable/ic_game_discuss_zan_no
            zanDrawable = isZan ? AppCompatResources.getDrawable(zanText.getContext(), R.drawable.ic_game_discuss_zan) : AppCompatResources.getDrawable(zanText.getContext(), R.drawable.ic_game_discuss_zan_no);
            // read (Discuss.jiajing == 1)?View.VISIBLE:View.GONE
            jiajingVisibility = discussJiajing ? View.VISIBLE : View.GONE;
        }
        // Either 0x10 or 0x20 was set above whenever 0x3 was, so content is read on every full
        // pass.
        if ((dirtyFlags & 0x30L) != 0) {
            if (discuss != null) {
                // read Discuss.content
                discussContent = discuss.getContent();
            }
            // Only the jiajing branch formats content into R.string.gamediscusshot. For example,
            // jiajing 1 with content abc shows that string with abc inserted, while jiajing 0
            // shows abc unchanged.
            if ((dirtyFlags & 0x20L) != 0) {
                // read getResources().getString(R.string.gamediscusshot, Discuss.content)
                hotContent = contentText.getResources().getString(R.string.gamediscusshot, discussContent);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read (Discuss.jiajing == 1)?@string/gamediscusshot:Discuss.content
            shownContent = discussJiajing ? hotContent : discussContent;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImage(faceImage, discussFace);
            TextViewBindingAdapter.setText(timeText, discussTime);
            // zanIcon's visibility follows jiajing, not is_zan: VISIBLE when jiajing is 1, GONE
            // otherwise.
            this.zanIcon.setVisibility(jiajingVisibility);
            this.contentText.setText(shownContent);
            TextViewBindingAdapter.setText(userNameText, discussUserName);
            TextViewBindingAdapter.setText(zanText, discussZanText);
            // An is_zan value of 1 uses colorPrimary and ic_game_discuss_zan; any other value uses
            // color_cc and ic_game_discuss_zan_no.
            this.zanText.setTextColor(zanTextColor);
            TextViewBindingAdapter.setDrawableStart(zanText, zanDrawable);
        }
    }
    // 0x1: discuss changed, 0x2: invalidate all; higher bits pick the branches taken while binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
