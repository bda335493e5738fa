/*
 * Shows one small-account game in a row with an image and a text view. setBean stores the game and
 * sets dirty bit 0x1, invalidateAll sets bit 0x2, and either call requests a rebind.
 * executeBindings then loads the icon and sets the name. mDirtyFlags is shared by these steps and
 * is only read or written under the binding's own lock.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gushenge.core.beans.SmallAccountGame;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

/** Data binding for item_small_account_item1: icon and name from the bean variable. */
public class ItemSmallAccountItem1Binding extends SmallAccountGameItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView mboundView1;
  private final TextView mboundView2;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * bind runs.
   */
  private long mDirtyFlags = -1L;

  public ItemSmallAccountItem1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 for the root and 1 and 2 for the two tagged views. No views are looked up by
    // id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemSmallAccountItem1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (ImageView) bindings[1];
    // Clears the binding tag the layout put on the view, now that the view has been mapped to its
    // slot.
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    setRootTag(root);
    // The first bind pass gives both views the current bean's values, or null if no bean has been
    // set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR, so pending bits are replaced by the full-refresh bit,
      // which still falls inside the 0x3 mask.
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
    if (BR.bean == variableId) {
      // A value of another type for bean throws ClassCastException here. A null value passes and
      // later clears both views.
      setBean((SmallAccountGame) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBean(@Nullable SmallAccountGame bean) {
    this.mBean = bean;
    synchronized (this) {
      // The field is written before the lock is taken, so a bind pass that sees this flag also
      // sees the new bean.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so no field change ever
    // needs handling.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Flags are read and reset in one locked step, so a setBean arriving during the pass sets
      // its bit again and schedules another pass.
      mDirtyFlags = 0;
    }
    SmallAccountGame bean = this.mBean;
    // Either bit triggers both updates. For example, flags 0x2 from invalidateAll with no bean set
    // give both views null.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.loadImage(mboundView1, bean != null ? bean.getIcon() : null);
      TextViewBindingAdapter.setText(mboundView2, bean != null ? bean.getName() : null);
    }
  }
}
