/*
 * Data binding for a layout whose views are mapped into the base class. It also takes a RightData
 * variable that is stored but drawn into no view. executeBindings only clears the dirty flags, so
 * the binding does no work beyond marking itself up to date. Every access to the flags is made
 * under the object's lock.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.http.bean.RightData;

public class RightDataBinding extends BaseRightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Maps eight view IDs to slots 1 to 8 of the nine-entry bindings array; slot 0 is the
        // root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llmaintt, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.home_searchzm, 4);
        sViewsWithIds.put(R.id.me_kefu, 5);
        sViewsWithIds.put(R.id.nsmainll, 6);
        sViewsWithIds.put(R.id.oldttll, 7);
        sViewsWithIds.put(R.id.toprv, 8);
    }

    /**
     * All bits are set at construction, so a binding is pending at once; invalidateAll then
     * replaces this with 2.
     */
    private long mDirtyFlags = -1L;

    public RightDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RightDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange returns false. The slot numbers here must match sViewsWithIds.
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[5]
                , (NestedScrollView) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (RecyclerView) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
         // Only BR.i is accepted, and any other ID is ignored and returns false. A value of the
         // wrong type under BR.i throws ClassCastException.
         if (BR.i == variableId) {
            setRightData((RightData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRightData(@Nullable RightData rightData) {
        // Only stores the value: it sets no dirty flag, requests no rebind, and executeBindings
        // never reads it.
        this.mRightData = rightData;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this does, so hasPendingBindings turns false after the
            // first pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
