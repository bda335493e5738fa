/*
 * Binds a layout with no variables and no bound views: it only registers itself on the root and
 * tracks whether bindings are pending. invalidateAll sets bit 0x1 and executeBindings just clears
 * it, so a rebind changes nothing on screen. The static inflate and bind methods create it for
 * R.layout.fragment_video_play_kezi.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamera.qianyou.R;

/** Data binding for fragment_video_play_kezi, which no screen of the app inflates: it binds nothing. */
public class FragmentVideoPlayKeziBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public FragmentVideoPlayKeziBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has a single slot, for the root alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentVideoPlayKeziBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentVideoPlayKeziBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_play_kezi, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoPlayKeziBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not resolved against a container, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  public static FragmentVideoPlayKeziBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout; the layout id tells the library
    // which binding class to build.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_play_kezi);
  }
}
