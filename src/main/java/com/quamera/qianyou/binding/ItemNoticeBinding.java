/*
 * Binds a Notice to a row of one marker view and three text views. setNotice or setVariable stores
 * the notice, marks bit 0x1 and schedules a rebind. executeBindings clears the flags under lock.
 * It then sets the marker's visibility from getRead() and writes name, content and time. The
 * static inflate and bind methods create the binding for the item_notice layout, either from a
 * fresh inflation or from an existing view.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gushenge.core.beans.Notice;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;

/** Data binding for item_notice: name, content and time of one Notice, with a dot while unread. */
public class ItemNoticeBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final View mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private Notice mNotice;
  /**
   * Bit 0x1 means a new notice, 0x2 a full invalidation; invalidateAll in the constructor turns
   * the -1L start value into 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, indices 0 to 4; the id map is null, so every bound view is found by its tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (View) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    mboundView3 = (TextView) bindings[3];
    mboundView3.setTag(null);
    mboundView4 = (TextView) bindings[4];
    mboundView4.setTag(null);
    setRootTag(root);
    // Runs a first full pass so the marker and texts are set even when no notice is given.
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
    if (BR.notice == variableId) {
      setNotice((Notice) variable);
      return true;
    }
    return false;
  }

  public void setNotice(@Nullable Notice notice) {
    this.mNotice = notice;
    synchronized (this) {
      // ORing keeps a pending 0x2: a new binding given a notice holds 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.notice);
    super.requestRebind();
  }

  @Nullable
  public Notice getNotice() {
    // Returns whatever was last stored, even before the next pass has written it to the views.
    return mNotice;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and reset happen under the same lock as setNotice, so a notice set just after is
    // not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Notice notice = this.mNotice;
    if ((dirtyFlags & 0x3L) != 0) {
      // The marker is shown only when a notice exists and getRead() is 0; read 0 gives VISIBLE,
      // read 1 or a null notice gives GONE.
      mboundView1.setVisibility(notice != null ? notice.getRead() == 0 ? View.VISIBLE : View.GONE : View.GONE);
      TextViewBindingAdapter.setText(mboundView2, notice != null ? notice.getName() : null);
      TextViewBindingAdapter.setText(mboundView3, notice != null ? notice.getContent() : null);
      TextViewBindingAdapter.setText(mboundView4, notice != null ? notice.getTime() : null);
    }
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_notice, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root view itself.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the binding for a view already inflated from item_notice, using the default component.
   */
  public static ItemNoticeBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_notice);
  }
}
