/*
 * Shows one rightData bean in a row made of a rounded image and a title text inside a
 * LinearLayout. setRightData stores the bean, sets dirty bit 0x1, notifies observers and requests
 * a rebind. executeBindings then sends the bean's image to avatarImage through ImageBindingAdapter
 * and its name to titleText. invalidateAll uses bit 0x2 instead, so both a full refresh and a new
 * bean pass the same 0x3 test.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.binding2.ImageBindingAdapter;
import com.quamera.qianyou.http.bean.RightData;

/** Data binding for com_item_home_top: image and name of the rightData variable. */
public class ComItemHomeTopBindingImpl extends ComItemHomeTopBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ComItemHomeTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, read back in the constructor as the LinearLayout, the image and the text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ComItemHomeTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RoundedImageView) bindings[1],
        (TextView) bindings[2]);
    // Resets the tags on the two bound views once they sit in the bindings array.
    avatarImage.setTag(null);
    titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full refresh; 0x1 belongs to rightData.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only rightData is accepted; a value of another type fails the cast with ClassCastException.
    if (BR.rightData == variableId) {
      setRightData((RightData) variable);
      return true;
    }
    return false;
  }

  public void setRightData(@Nullable RightData rightData) {
    this.rightData = rightData;
    synchronized (this) {
      // OR keeps a pending 0x2 from invalidateAll, so flags of 0x3 are still handled in one pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.rightData);
    super.requestRebind();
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
    RightData rightData = this.rightData;
    // Example: after setRightData alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both views
    // update; a null bean hands null to both adapters.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.loadImage(avatarImage, rightData != null ? rightData.getImage() : null);
      TextViewBindingAdapter.setText(titleText, rightData != null ? rightData.getName() : null);
    }
  }
}
