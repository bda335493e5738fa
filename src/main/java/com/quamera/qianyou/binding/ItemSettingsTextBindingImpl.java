/*
 * Implements the text-row binding. setTitle or setVariable saves the title, sets bit 0x1 and
 * schedules a rebind. executeBindings then clears the flags under lock and writes the title into
 * the one tagged text view.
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

/** Data binding for item_settings_text: the row title from the title variable. */
public class ItemSettingsTextBindingImpl extends ItemSettingsTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id-mapped views; the single bound view comes from its tag.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView mboundView1;
  /**
   * Bit 0x1 is a new title, 0x2 a full invalidation; the constructor replaces the -1L start value
   * with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemSettingsTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, indices 0 and 1, because only slot 1 is read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemSettingsTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (TextView) bindings[1];
    mboundView1.setTag(null);
    setRootTag(root);
    // Queues a first full pass so the text view is written even without a title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    if (BR.title == variableId) {
      setTitle((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      // OR preserves a pending 0x2, giving 0x3 on a fresh binding.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields this returns false and never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The lock shared with setTitle means a title set after the read keeps its bit.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = this.mTitle;
    // Either bit rewrites the text; a null title is written as null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(mboundView1, title);
    }
  }
}
