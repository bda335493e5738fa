/*
 * Maps the exchange dialog's title, content, points and balance texts and its confirm button into
 * the bindings array and hands them to the superclass as fields. No variables exist, so
 * setVariable rejects every id. A rebind only clears the dirty flag; the views are filled by other
 * code.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamera.qianyou.R;

/** Data binding for dialog_exchange: the exchange dialog's texts and button. */
public class DialogExchangeBindingImpl extends DialogExchangeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids, values are bindings slots 1 to 5; slot 0 is not given to any id here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
    sViewsWithIds.put(R.id.tvPoints, 3);
    sViewsWithIds.put(R.id.tvBalance, 4);
    sViewsWithIds.put(R.id.btConfirm, 5);
  }

  private long mDirtyFlags = -1L;

  public DialogExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, one more than the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button in slot 5 comes first in the superclass argument order, ahead of slots 1 to 4.
    super(bindingComponent, root, 0, (Button) bindings[5], (TextView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag and marks a full refresh.
      mDirtyFlags = 0x1L;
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
    // Every variable id is refused, since the layout declares none.
    return false;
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
      // After this reset hasPendingBindings reports false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
