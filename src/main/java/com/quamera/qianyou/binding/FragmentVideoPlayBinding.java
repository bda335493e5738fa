/*
 * Fills the video-play layout from one Video: its icon is loaded into the image view, and its
 * name, summary and like count go into three text views. setVideo stores the video, sets bit 0x1
 * and requests a rebind, while invalidateAll uses bit 0x2. executeBindings reads one snapshot of
 * mVideo and writes all four views whenever either bit is set. When the video is null, it passes
 * null to every view.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gushenge.core.beans.Video;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

/** Data binding for fragment_video_play: name, summary, icon and likes of the video variable. */
public class FragmentVideoPlayBinding extends VideoPlayBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private long mDirtyFlags = -1L;

  public FragmentVideoPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has five slots: the root at 0 and the four bound views at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentVideoPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (ImageView) bindings[1];
    // The tag used to find this view during mapping is cleared once the view is held in a field;
    // the same holds for the other bound views below.
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    mboundView3 = (TextView) bindings[3];
    mboundView3.setTag(null);
    mboundView4 = (TextView) bindings[4];
    mboundView4.setTag(null);
    setRootTag(root);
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
    // Returns false for any other id, so callers can tell the layout has no such variable; a value
    // of the wrong type fails the cast.
    if (BR.video == variableId) {
      setVideo((Video) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVideo(@Nullable Video video) {
    this.mVideo = video;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.video);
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
    Video video = this.mVideo;
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.loadImage(mboundView1, video != null ? video.getIcon() : null);
      TextViewBindingAdapter.setText(mboundView2, video != null ? video.getName() : null);
      TextViewBindingAdapter.setText(mboundView3, video != null ? video.getSummary() : null);
      // The like count goes through String.valueOf, so a count of 12 shows as "12".
      TextViewBindingAdapter.setText(mboundView4, video != null ? String.valueOf(video.getZan()) : null);
    }
  }
}
