/*
 * Binds one Gift object to a list row. setItem stores it, sets a dirty bit and schedules a rebind.
 * executeBindings then clears the bits under the lock. It loads the icon and writes the name,
 * card_no and end_time into three text views. Two more views, found by id, go straight to the
 * superclass.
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

import com.gushenge.core.beans.Gift;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

/** Data binding for item_mygift: icon, name, code and end time from the item variable. */
public class ItemMygiftBinding extends GiftItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * tvCopy is placed in slot 5 and ivDelete in slot 6; slots 1 to 4 come from the tagged views the
   * constructor reads.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvCopy, 5);
    sViewsWithIds.put(R.id.ivDelete, 6);
  }

  private final ImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView4;
  /**
   * Bit 0x1 means a new item, 0x2 a full invalidation; the constructor overwrites the -1L start
   * value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemMygiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indices 0 to 6, are enough for the highest slot read, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemMygiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 is cast to TextView and slot 6 to ImageView, matching the id map above; a layout with
    // other view types there would fail with a ClassCastException here.
    super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[6]);
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    mboundView3 = (TextView) bindings[3];
    mboundView3.setTag(null);
    mboundView4 = (TextView) bindings[4];
    mboundView4.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so the row is written once even before setItem.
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
    if (BR.item == variableId) {
      setItem((Gift) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable Gift item) {
    this.mItem = item;
    synchronized (this) {
      // For example a fresh binding holds 0x2, and setting an item makes it 0x3, so both reasons
      // stay recorded.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and reset share one lock with setItem, so no bit set in between is lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Gift item = this.mItem;
    // Any of bits 0x1 or 0x2 rewrites all four views; with a null item the image loader and each
    // text view get null.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.loadImage(mboundView1, item != null ? item.getIcon() : null);
      TextViewBindingAdapter.setText(mboundView2, item != null ? item.getName() : null);
      TextViewBindingAdapter.setText(mboundView3, item != null ? item.getCard_no() : null);
      TextViewBindingAdapter.setText(mboundView4, item != null ? item.getEnd_time() : null);
    }
  }
}
