/*
 * Groups six included asset rows, vCoin, vCoupon, vGift, vTiedMoney, vPoint and vMyDh, under one
 * root binding. It sets no title or description on them: executeBindings only runs each row's
 * pending bindings in declaration order. invalidateAll dirties this binding plus all six rows
 * before scheduling a pass. setLifecycleOwner forwards the owner to every row, and setVariable
 * rejects every id.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quamera.qianyou.R;

/** Data binding for activity_myassets: six included item_settings_v3 rows. */
public class ActivityMyassetsBinding extends MyAssetsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = null;

  static {
    // Seven slots: the root at 0 and the six item_settings_v3 includes at 1 to 6, in the same
    // order as the casts in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"item_settings_v3", "item_settings_v3", "item_settings_v3", "item_settings_v3", "item_settings_v3", "item_settings_v3"},
        new int[] {1, 2, 3, 4, 5, 6}, new int[] {R.layout.item_settings_v3, R.layout.item_settings_v3, R.layout.item_settings_v3, R.layout.item_settings_v3, R.layout.item_settings_v3, R.layout.item_settings_v3});
  }

  private long mDirtyFlags = -1L;

  public ActivityMyassetsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMyassetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each bindings[i] is cast by position, so reordering the includes in sIncludes without
    // matching these casts assigns rows to the wrong fields.
    super(bindingComponent, root, 6, (AssetItemBinding) bindings[1], (AssetItemBinding) bindings[2],
        (AssetItemBinding) bindings[3], (AssetItemBinding) bindings[4], (AssetItemBinding) bindings[5],
        (AssetItemBinding) bindings[6]);
    setContainedBinding(vCoin);
    setContainedBinding(vCoupon);
    setContainedBinding(vGift);
    setContainedBinding(vTiedMoney);
    setContainedBinding(vPoint);
    setContainedBinding(vMyDh);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The one flag bit keeps hasPendingBindings true until executeBindings clears it.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    vCoin.invalidateAll();
    vCoupon.invalidateAll();
    vGift.invalidateAll();
    vTiedMoney.invalidateAll();
    vPoint.invalidateAll();
    vMyDh.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Short-circuits: this binding's own flag is checked first, then the rows in order until one
    // reports pending work.
    return vCoin.hasPendingBindings() || vCoupon.hasPendingBindings() || vGift.hasPendingBindings() || vTiedMoney.hasPendingBindings() || vPoint.hasPendingBindings() || vMyDh.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    vCoin.setLifecycleOwner(lifecycleOwner);
    vCoupon.setLifecycleOwner(lifecycleOwner);
    vGift.setLifecycleOwner(lifecycleOwner);
    vTiedMoney.setLifecycleOwner(lifecycleOwner);
    vPoint.setLifecycleOwner(lifecycleOwner);
    vMyDh.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Clearing the flags here ends this binding's own pending state. After the pass,
    // hasPendingBindings depends on the rows alone.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(vCoin);
    executeBindingsOn(vCoupon);
    executeBindingsOn(vGift);
    executeBindingsOn(vTiedMoney);
    executeBindingsOn(vPoint);
    executeBindingsOn(vMyDh);
  }
}
