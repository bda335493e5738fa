/*
 * Shows two strings in the text views of frag_me_v3_top_detail: info goes into the first bound
 * view and title into the second. Each setter stores its value, sets a dirty bit and asks for a
 * rebind. Later, executeBindings takes and clears the bits under the lock and rewrites both views.
 * The bits are 0x1 for title, 0x2 for info and 0x4 for a full refresh.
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

/** Data binding for frag_me_v3_top_detail: the info value over its title. */
public class FragMeV3TopDetailBinding extends MeInfoItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView mboundView1;
  private final TextView mboundView2;
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragMeV3TopDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three slots: index 0 is the root, and 1 and 2 are the views with binding
    // expressions.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragMeV3TopDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (TextView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    if (BR.info == variableId) {
      setInfo((String) variable);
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
  public void setInfo(@Nullable String info) {
    this.mInfo = info;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the bits in one locked step means a setter that runs during binding
    // sets a fresh bit and schedules another pass, instead of its change being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = this.mTitle;
    String info = this.mInfo;
    // The mask 0x7 covers every bit, so any change rewrites both views. For example, setTitle("Lv
    // 3") leaves 0x1, and info is written again with its current value.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(mboundView1, info);
      TextViewBindingAdapter.setText(mboundView2, title);
    }
  }
}
