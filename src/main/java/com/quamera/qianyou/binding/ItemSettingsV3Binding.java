/*
 * Binds two string variables, title and desc, to two text views. The title view is tvTitle, handed
 * to the superclass from slot 1, and the desc view is held here from slot 2. Each setter sets its
 * own bit and schedules a rebind. executeBindings clears all bits under lock and rewrites both
 * views when any bit is set.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quamera.qianyou.BR;

/** Data binding for item_settings_v3: title and description texts from their variables. */
public class ItemSettingsV3Binding extends AssetItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView mboundView2;
  /**
   * Bits: 0x1 title, 0x2 desc, 0x4 full invalidation; the -1L start value is replaced by 0x4 in
   * the constructor.
   */
  private long mDirtyFlags = -1L;

  public ItemSettingsV3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, indices 0 to 2, since slot 2 is the highest read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemSettingsV3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    // Clears the mapping tag on tvTitle, the view passed to the superclass just above.
    tvTitle.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses 0x4, not 0x2, because 0x2 is taken by desc.
      mDirtyFlags = 0x4L;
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
    if (BR.title == variableId) {
      setTitle((String) variable);
      return true;
    }
    if (BR.desc == variableId) {
      setDesc((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setDesc(@Nullable String desc) {
    this.mDesc = desc;
    synchronized (this) {
      // Its own bit, separate from the title's 0x1, so either change is recorded alone; setting
      // both gives 0x3.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.desc);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taken and zeroed under the lock both setters use, so a change made after the read keeps its
    // bit.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = this.mTitle;
    String desc = this.mDesc;
    // Mask 0x7 covers all three bits, and any one rewrites both views: a lone desc change (0x2)
    // still resets the title text; null values are written as null.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(tvTitle, title);
      TextViewBindingAdapter.setText(mboundView2, desc);
    }
  }
}
