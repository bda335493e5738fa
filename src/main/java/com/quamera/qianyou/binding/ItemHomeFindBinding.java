/*
 * Binds one news row. The News set as the news variable supplies the image for an image view and
 * the title and time for two text views. Unlike the neighbouring bindings, this class extends
 * ViewDataBinding directly, so it keeps mNews itself and supplies its own getter, setter and
 * inflate/bind factories. setNews marks bit 0x1 and schedules a rebind; executeBindings reads and
 * clears the bits under the lock and then rewrites all three views.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gushenge.core.beans.News;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

/** Data binding for item_home_find: image, title and time of one News. */
public class ItemHomeFindBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  /**
   * Held here rather than in a parent class; null until setNews is first called.
   */
  private News mNews;
  private long mDirtyFlags = -1L;

  public ItemHomeFindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, with image, title and time views in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemHomeFindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    mboundView3 = (TextView) bindings[3];
    mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 forces a full rebind; the news setter uses 0x1.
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
    // The only variable id this layout declares; a value of another type under it fails the cast
    // to News.
    if (BR.news == variableId) {
      setNews((News) variable);
      return true;
    }
    return false;
  }

  /**
   * Also reached through setVariable. Every call marks bit 0x1 even when the same News is set
   * again, so the views are rewritten each time.
   */
  public void setNews(@Nullable News news) {
    this.mNews = news;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.news);
    super.requestRebind();
  }

  @Nullable
  public News getNews() {
    return mNews;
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
    News news = this.mNews;
    // Mask 0x3 covers the news and full-rebind bits, so any pending change refreshes all three
    // views.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null news passes null to the image loader and to both text setters.
      ImageBindingAdapter.loadImage(mboundView1, news != null ? news.getImage() : null);
      TextViewBindingAdapter.setText(mboundView2, news != null ? news.getTitle() : null);
      TextViewBindingAdapter.setText(mboundView3, news != null ? news.getTime() : null);
    }
  }

  @NonNull
  public static ItemHomeFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library builds this class for R.layout.item_home_find and returns it typed as
    // ItemHomeFindBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_find, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static ItemHomeFindBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from item_home_find.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_find);
  }
}
