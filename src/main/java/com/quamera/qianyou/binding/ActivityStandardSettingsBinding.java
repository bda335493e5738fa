/*
 * Holds six included rows under one root: five switch rows and one text row, assigned to
 * settingsSwitch1, settingsItemText and settingsSwitch2 to settingsSwitch5. It sets no data on
 * them. invalidateAll dirties this binding and each row and schedules a pass, and executeBindings
 * runs each row's pending bindings in that order. setLifecycleOwner passes the owner to all six
 * rows, and setVariable rejects every id.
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

/** Data binding for activity_standard_settings: five switch rows and one text row. */
public class ActivityStandardSettingsBinding extends StandardSettingsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = null;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The includes are listed in slot order 1 to 6, and the text row sits at slot 2 between the
    // switch rows.
    sIncludes.setIncludes(0, new String[] {"item_settings_switch", "item_settings_text", "item_settings_switch", "item_settings_switch", "item_settings_switch", "item_settings_switch"},
        new int[] {1, 2, 3, 4, 5, 6}, new int[] {R.layout.item_settings_switch, R.layout.item_settings_text, R.layout.item_settings_switch, R.layout.item_settings_switch, R.layout.item_settings_switch, R.layout.item_settings_switch});
  }

  private long mDirtyFlags = -1L;

  public ActivityStandardSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityStandardSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow sIncludes: slot 2 is the text row, so moving it without changing these
    // casts makes a cast fail with ClassCastException when the binding is built.
    super(bindingComponent, root, 6, (ItemSettingsSwitchBinding) bindings[1],
        (ItemSettingsTextBinding) bindings[2], (ItemSettingsSwitchBinding) bindings[3],
        (ItemSettingsSwitchBinding) bindings[4], (ItemSettingsSwitchBinding) bindings[5],
        (ItemSettingsSwitchBinding) bindings[6]);
    // Contained rows route their rebind requests through this binding, so they refresh in its
    // pass.
    setContainedBinding(settingsSwitch1);
    setContainedBinding(settingsItemText);
    setContainedBinding(settingsSwitch2);
    setContainedBinding(settingsSwitch3);
    setContainedBinding(settingsSwitch4);
    setContainedBinding(settingsSwitch5);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 keeps hasPendingBindings true until the next pass clears it.
      mDirtyFlags = 0x1L;
    }
    settingsSwitch1.invalidateAll();
    settingsItemText.invalidateAll();
    settingsSwitch2.invalidateAll();
    settingsSwitch3.invalidateAll();
    settingsSwitch4.invalidateAll();
    settingsSwitch5.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Rows are asked only when this binding's flags are clear, in order, stopping at the first
    // that has work.
    return settingsSwitch1.hasPendingBindings() || settingsItemText.hasPendingBindings() || settingsSwitch2.hasPendingBindings() || settingsSwitch3.hasPendingBindings() || settingsSwitch4.hasPendingBindings() || settingsSwitch5.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    settingsSwitch1.setLifecycleOwner(lifecycleOwner);
    settingsItemText.setLifecycleOwner(lifecycleOwner);
    settingsSwitch2.setLifecycleOwner(lifecycleOwner);
    settingsSwitch3.setLifecycleOwner(lifecycleOwner);
    settingsSwitch4.setLifecycleOwner(lifecycleOwner);
    settingsSwitch5.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Clearing the flags before the rows run lets a change made during the pass mark the binding
      // dirty again rather than be lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(settingsSwitch1);
    executeBindingsOn(settingsItemText);
    executeBindingsOn(settingsSwitch2);
    executeBindingsOn(settingsSwitch3);
    executeBindingsOn(settingsSwitch4);
    executeBindingsOn(settingsSwitch5);
  }
}
