/*
 * Data binding for a layout whose root LinearLayout holds three included item_settings_switch
 * layouts and has no expressions of its own. mDirtyFlags keeps one bit per include (0x1 first, 0x2
 * second, 0x4 third) plus 0x8 for a full invalidation. A change in a child sets that child's bit,
 * and executeBindings clears all bits and then runs each child binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to the three children, so the group acts as
 * one binding.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;

public class SettingsSwitchesBinding extends SettingsSwitchesBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: slot 0 is the root container and slots 1 to 3 receive the included
        // bindings, matching the bindings array that the private constructor reads.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // Three item_settings_switch layouts included into the root layout at binding indexes 1..3.
        INCLUDES.setIncludes(0, new String[]{"item_settings_switch", "item_settings_switch", "item_settings_switch"}, new int[]{1, 2, 3}, new int[]{R.layout.item_settings_switch, R.layout.item_settings_switch, R.layout.item_settings_switch});
        // No extra views are looked up by id; only the root and the three includes are mapped.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the value with 8L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;

    public SettingsSwitchesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }

    private SettingsSwitchesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per include, which is why onFieldChange
        // handles local ids 0 to 2.
        super(bindingComponent, root, 3
                , (com.quamera.qianyou.binding.ItemSettingsSwitchBinding) bindings[1]
                , (com.quamera.qianyou.binding.ItemSettingsSwitchBinding) bindings[2]
                , (com.quamera.qianyou.binding.ItemSettingsSwitchBinding) bindings[3]
        );
        this.container = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view once the view has been mapped.
        this.container.setTag(null);
        // Registers each include as a child binding so that its changes reach onFieldChange.
        setContainedBinding(this.firstSwitch);
        setContainedBinding(this.secondSwitch);
        setContainedBinding(this.thirdSwitch);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8L sets only the full-invalidation bit; the children are invalidated separately just
            // below.
            mDirtyFlags = 8L;
        }
        this.firstSwitch.invalidateAll();
        this.secondSwitch.invalidateAll();
        this.thirdSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock, and the children are asked afterwards, outside
            // it. Any one child with pending work makes the whole group pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstSwitch.hasPendingBindings()) {
            return true;
        }
        if (secondSwitch.hasPendingBindings()) {
            return true;
        }
        if (thirdSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstSwitch((com.quamera.qianyou.binding.ItemSettingsSwitchBinding) object, fieldId);
            case 1 :
                return onChangeSecondSwitch((com.quamera.qianyou.binding.ItemSettingsSwitchBinding) object, fieldId);
            case 2 :
                return onChangeThirdSwitch((com.quamera.qianyou.binding.ItemSettingsSwitchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstSwitch(ItemSettingsSwitchBinding object, int fieldId) {
        // Only fieldId BR._all sets this include's bit and returns true to request a rebind; any
        // other field id returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondSwitch(ItemSettingsSwitchBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdSwitch(ItemSettingsSwitchBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so LiveData observed inside the switches follows this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstSwitch.setLifecycleOwner(lifecycleOwner);
        this.secondSwitch.setLifecycleOwner(lifecycleOwner);
        this.thirdSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change raised while they execute
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(firstSwitch);
        executeBindingsOn(secondSwitch);
        executeBindingsOn(thirdSwitch);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
