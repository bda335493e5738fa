/*
 * Shows a SmallAccount in a row in which only one text view, priceText, is data-driven.
 * setSmallAccount stores the account and sets dirty bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings writes the role name once either bit is set. The avatar, badge, update and
 * delete views and the divider are only located by id and handed to the superclass.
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

import com.gushenge.core.beans.SmallAccount;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;

/** Data binding for item_small_account_item2: the role name of the smallAccount variable. */
public class ItemSmallAccountItem2Binding extends SmallAccountItem2Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // These views are found by their id rather than by a binding tag. Each is mapped to its slot,
    // which leaves slots 0 and 1 for the root and the one tagged view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivAvatar, 2);
    sViewsWithIds.put(R.id.ivBadge, 3);
    sViewsWithIds.put(R.id.tvUpdate, 4);
    sViewsWithIds.put(R.id.tvDelete, 5);
    sViewsWithIds.put(R.id.vDivider, 6);
  }

  private long mDirtyFlags = -1L;

  public ItemSmallAccountItem2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 for the root, 1 for the tagged text view, and 2 to 6 for the ids mapped
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemSmallAccountItem2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to its view type. The argument order must follow the superclass
    // constructor's parameters, or views land in the wrong fields or fail the cast.
    super(bindingComponent, root, 0, (RoundedImageView) bindings[2], (RoundedImageView) bindings[3],
        (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (View) bindings[6]);
    // Only this view carries a binding tag, so only its tag is cleared.
    priceText.setTag(null);
    setRootTag(root);
    // The constructor ends by scheduling a full refresh, so priceText is set even if no account is
    // ever given.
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
    if (BR.smallAccount == variableId) {
      // A value that is not a SmallAccount throws ClassCastException. Any other variable id
      // returns false and changes nothing.
      setSmallAccount((SmallAccount) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setSmallAccount(@Nullable SmallAccount smallAccount) {
    this.mSmallAccount = smallAccount;
    synchronized (this) {
      // The account is stored before the lock is taken, so the pass that clears this bit reads the
      // new account.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.smallAccount);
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
      // Reading and resetting in one locked step means a setSmallAccount made during this pass is
      // not lost.
      mDirtyFlags = 0;
    }
    SmallAccount smallAccount = this.mSmallAccount;
    // Both bits are checked together. With flags 0x1 after setSmallAccount, priceText gets
    // getRole_name(); with no account set, it gets null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(priceText, smallAccount != null ? smallAccount.getRole_name() : null);
    }
  }
}
