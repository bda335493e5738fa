package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamera.qianyou.R;

/**
 * Base binding for item_images: one image of a list, by its url (also set as item or url).
 */
public abstract class ImageItemBinding extends ViewDataBinding {
  @Bindable
  protected String mImage;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getImage() {
    return mImage;
  }

  public abstract void setImage(@Nullable String image);

  /** The image url under the name item. */
  @Nullable
  public String getItem() {
    return mImage;
  }

  public void setItem(@Nullable String item) {
    setImage(item);
  }

  /** The image url under the name url. */
  @Nullable
  public String getUrl() {
    return mImage;
  }

  public void setUrl(@Nullable String url) {
    setImage(url);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_images, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageItemBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_images);
  }
}
