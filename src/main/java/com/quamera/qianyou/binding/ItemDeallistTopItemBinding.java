/*
 * Fills a top deal card from one Deal: its image is loaded into the image view, and its name and
 * money go into two text views. setDeal stores the deal, sets bit 0x1 and asks for a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and rewrites
 * all three views when either bit is set. When the deal is null, it sends null to each view.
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

import com.gushenge.core.beans.Deal;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

/** Data binding for item_deallist_top_item: image, name and price from the deal variable. */
public class ItemDeallistTopItemBinding extends DealTopItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  /**
   * The initial -1 marks everything dirty; the constructor then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemDeallistTopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four slots: the root at 0, the image at 1, the name at 2 and the money at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemDeallistTopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    mboundView3 = (TextView) bindings[3];
    mboundView3.setTag(null);
    setRootTag(root);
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
    if (BR.deal == variableId) {
      setDeal((Deal) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setDeal(@Nullable Deal deal) {
    this.mDeal = deal;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells listeners on this binding that deal changed; the rebind request
    // then runs executeBindings on a later frame.
    notifyPropertyChanged(BR.deal);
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
    Deal deal = this.mDeal;
    // 0x3 is both bits: setDeal gives 0x1 and invalidateAll gives 0x2, and either one rewrites
    // every view.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.loadImage(mboundView1, deal != null ? deal.getImage() : null);
      TextViewBindingAdapter.setText(mboundView2, deal != null ? deal.getName() : null);
      TextViewBindingAdapter.setText(mboundView3, deal != null ? deal.getMoney() : null);
    }
  }
}
