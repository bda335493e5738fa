/*
 * Binds fragment_video_play to a single Video in mVideo, which is set through setVideo and read
 * through getVideo. Both inflate overloads and bind use the default binding component with the
 * same layout id, so all three yield the same kind of binding.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gushenge.core.beans.Video;
import com.quamera.qianyou.R;

/**
 * Base binding for fragment_video_play: one playing video and its actions.
 */
public abstract class VideoPlayBinding extends ViewDataBinding {
  /**
   * Stays null until setVideo runs, so callers that read getVideo first must handle null.
   */
  @Bindable
  protected Video mVideo;

  protected VideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Video getVideo() {
    return mVideo;
  }

  public abstract void setVideo(@Nullable Video video);

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static VideoPlayBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_play);
  }
}
