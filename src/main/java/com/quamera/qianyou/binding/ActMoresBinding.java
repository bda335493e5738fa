/*
 * Fills the titles of three included text rows, logOff, privacy and agreement, from string
 * resources. The constructor maps the views, marks the rows as contained and calls invalidateAll,
 * which dirties this binding and each row and schedules a pass. executeBindings sets the titles
 * only while bit 0x1 is set, then runs each row's pending bindings. No variables are accepted.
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

/** Data binding for act_mores: includes three item_settings_text rows and titles them. */
public class ActMoresBinding extends MoresBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = null;

  static {
    // Four slots: index 0 is the root, and indices 1 to 3 are the three includes, all placed under
    // the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"item_settings_text", "item_settings_text", "item_settings_text"},
        new int[] {1, 2, 3}, new int[] {R.layout.item_settings_text, R.layout.item_settings_text, R.layout.item_settings_text});
  }

  /**
   * Bit 0x1 means the titles need setting. It starts with every bit set, and the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActMoresBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActMoresBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3, (ItemSettingsTextBinding) bindings[1],
        (ItemSettingsTextBinding) bindings[2], (ItemSettingsTextBinding) bindings[3]);
    // Contained rows send their rebind requests through this binding, so one pass here covers
    // them.
    setContainedBinding(logOff);
    setContainedBinding(privacy);
    setContainedBinding(agreement);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    logOff.invalidateAll();
    privacy.invalidateAll();
    agreement.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return logOff.hasPendingBindings() || privacy.hasPendingBindings() || agreement.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    logOff.setLifecycleOwner(lifecycleOwner);
    privacy.setLifecycleOwner(lifecycleOwner);
    agreement.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the flags in one locked step means a change arriving during this pass
    // sets a fresh bit and gets its own pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      this.logOff.setTitle(getRoot().getResources().getString(R.string.me_log_off));
      this.privacy.setTitle(getRoot().getResources().getString(R.string.me_privacy_agreement));
      this.agreement.setTitle(getRoot().getResources().getString(R.string.me_user_agreement));
    }
    executeBindingsOn(logOff);
    executeBindingsOn(privacy);
    executeBindingsOn(agreement);
  }
}
