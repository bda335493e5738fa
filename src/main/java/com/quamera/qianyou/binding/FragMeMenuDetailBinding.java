/*
 * Binds a title string and a lastItem flag to a menu row whose layout has more than one root view.
 * The setters record bits 0x1 and 0x2, notify observers and request a rebind. executeBindings
 * writes the title into the text view and hides the divider view when the row is last.
 * invalidateAll uses bit 0x4, so a full refresh passes the same 0x7 test.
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

/** Data binding for frag_me_menu_detail: the row title, and its divider unless it is the last row. */
public class FragMeMenuDetailBinding extends MeFragmentBindingBase.MenuDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Text view in slot 1; receives the title.
   */
  private final TextView mboundView1;
  /**
   * Divider view in slot 2; GONE for the last row, VISIBLE otherwise.
   */
  private final View mboundView2;
  private long mDirtyFlags = -1L;

  public FragMeMenuDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // The roots arrive as an array, and mapBindings searches all of them to fill the three slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragMeMenuDetailBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // The first root serves as this binding's root view.
    super(bindingComponent, root[0], 0);
    mboundView1 = (TextView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (View) bindings[2];
    mboundView2.setTag(null);
    // Tags every root in the array, so the binding can be looked up from any of them.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 marks a full refresh, above the title and lastItem bits.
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
    if (BR.lastItem == variableId) {
      // The Boolean is unboxed for the boolean setter, so lastItem must not be null here.
      setLastItem((Boolean) variable);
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
  public void setLastItem(boolean lastItem) {
    this.mLastItem = lastItem;
    synchronized (this) {
      // OR leaves any pending title or refresh bit in place.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.lastItem);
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
    String title = this.mTitle;
    boolean lastItem = this.mLastItem;
    // Example: setLastItem(true) alone gives flags 0x2, and 0x2 & 0x7 is nonzero, so the title is
    // reapplied too and the divider becomes GONE.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(mboundView1, title);
      mboundView2.setVisibility(lastItem ? View.GONE : View.VISIBLE);
    }
  }
}
