// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served): the base of
// the app's data binding classes. It collects the layout's views by their binding tags and ids
// (mapBindings), keeps the root's binding, schedules executeBindings on the main thread when a
// variable changes, and observes LiveData fields for the lifecycle owner.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** root view -> its binding (the generated classes clear the views' own tags). */
    private static final Map<View, ViewDataBinding> ROOTS = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mExecuting;
    private final SparseArray<LiveDataListener> mLiveDataListeners = new SparseArray<>();
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * localFieldCount is ignored here. The library sizes its array of field observers from it, but
     * this stub tracks only LiveData fields, in a sparse array.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings now (on the containing binding when this one is included). */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules executePendingBindings on the main thread, once until it has run. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        // Unlike the library, which schedules no rebind while the lifecycle owner is below STARTED
        // and otherwise runs it on the next Choreographer frame, this stub posts to the main
        // handler whatever the owner's state.
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    protected void setRootTag(View view) {
        ROOTS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) ROOTS.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : ROOTS.get(view);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** LiveData fields are observed while this owner is active; null stops observing. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        mLifecycleOwner = lifecycleOwner;
        for (int i = 0; i < mLiveDataListeners.size(); i++) mLiveDataListeners.valueAt(i).observe(lifecycleOwner);
    }

    /** Observes the LiveData of a local field; a change calls onFieldChange and rebinds. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveDataListener listener = mLiveDataListeners.get(localFieldId);
        if (listener != null && listener.data == observable) return false;
        if (listener != null) {
            listener.stop();
            mLiveDataListeners.remove(localFieldId);
        }
        if (observable == null) return listener != null;
        listener = new LiveDataListener(localFieldId, observable);
        mLiveDataListeners.put(localFieldId, listener);
        listener.observe(mLifecycleOwner);
        return true;
    }

    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> data;
        private boolean observing;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            this.localFieldId = localFieldId;
            this.data = data;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            stop();
            if (owner == null) return;
            ((LiveData<Object>) data).observe(owner, this);
            observing = true;
        }

        @SuppressWarnings("unchecked")
        void stop() {
            if (observing) ((LiveData<Object>) data).removeObserver(this);
            observing = false;
        }

        @Override
        public void onChanged(Object value) {
            // Unlike the library, which ignores changes delivered while a LiveData registration is
            // in progress, this stub also reacts to the value LiveData hands over as observing
            // starts under an active owner.
            if (onFieldChange(localFieldId, data, 0)) requestRebind();
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return (T) DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of a binding layout: the root tagged "layout/<name>_0" lands in slot 0,
     * views tagged "binding_N" in slot N, untagged views whose id is in viewsWithIds in the slot
     * given there, and included layouts (by their root tag) are bound to their own binding classes.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object tag = view.getTag();
        String tagName = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagName != null && tagName.startsWith("layout")) {
            index = parseIndex(tagName, tagName.lastIndexOf('_') + 1);
        } else if (tagName != null && tagName.startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex(tagName, BINDING_TAG_PREFIX.length());
        }
        if (index >= 0) {
            if (bindings[index] == null) bindings[index] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) bindings[idIndex] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        String[] layouts = includes != null && index >= 0 && index < includes.layouts.length ? includes.layouts[index] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (layouts != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                int slash = childTag.indexOf('/');
                // Unlike the library, which binds an included layout with a merge root over all
                // its consecutive sibling views, this stub binds only the child tagged _0.
                if (childTag.startsWith("layout") && childTag.endsWith("_0") && slash > 0) {
                    String name = childTag.substring(slash + 1, childTag.length() - 2);
                    int k = nextInclude;
                    while (k < layouts.length && !layouts[k].equals(name)) k++;
                    if (k < layouts.length) {
                        nextInclude = k + 1;
                        int slot = includes.indexes[index][k];
                        if (bindings[slot] == null) {
                            bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
                        }
                        continue;
                    }
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) return -1;
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) return -1;
        }
        return Integer.parseInt(tag.substring(start));
    }

    /** The layouts included under each bound view group: their names, slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
