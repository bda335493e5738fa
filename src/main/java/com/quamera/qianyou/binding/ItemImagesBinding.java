/*
 * Binds one image cell: the String set as the image variable is passed to the shared image loader
 * for the single image view. setImage stores the value in the inherited field, marks bit 0x1,
 * notifies listeners and schedules a rebind. executeBindings reads and clears the bits under the
 * lock and loads the image when either bit is set.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamera.qianyou.BR;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

/** Data binding for item_images: loads the image variable into the image view. */
public class ItemImagesBinding extends ImageItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView mboundView1;
  private long mDirtyFlags = -1L;

  public ItemImagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, with the image view in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 forces a full rebind; the image setter uses 0x1.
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
    if (BR.image == variableId) {
      // Only the image id is recognised; a non-String value under it fails the cast.
      setImage((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setImage(@Nullable String image) {
    this.mImage = image;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.image);
    // Defers the load to executeBindings, so several setImage calls in a row lead to a single load
    // of the last value.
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
    String image = this.mImage;
    // Mask 0x3 covers both bits, so setImage and invalidateAll each trigger a load.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null image string is passed straight to the loader, not skipped.
      ImageBindingAdapter.loadImage(mboundView1, image);
    }
  }
}
