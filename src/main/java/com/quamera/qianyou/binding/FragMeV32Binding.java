/*
 * Finds the function list, the circle section and the circle list of frag_me_v3_2 by id and passes
 * them to the superclass as fields. Nothing is bound from data, so setVariable rejects every id. A
 * rebind only clears the dirty flag, and the lists are filled by other code.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamera.qianyou.R;

/** Data binding for frag_me_v3_2: the function and circle grids. */
public class FragMeV32Binding extends MeFragmentLegacyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // rvMeFun, llQuanzi and rvMeQuanzi go to slots 1, 2 and 3; the constructor reads them back in
    // that order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvMeFun, 1);
    sViewsWithIds.put(R.id.llQuanzi, 2);
    sViewsWithIds.put(R.id.rvMeQuanzi, 3);
  }

  private long mDirtyFlags = -1L;

  public FragMeV32Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots cover indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragMeV32Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (LinearLayout) bindings[2],
        (RecyclerView) bindings[3]);
    // Stores the binding on the root so it can be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single full-refresh bit.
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
    // No variables exist, so every id gets false.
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
      // After this reset hasPendingBindings is false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
