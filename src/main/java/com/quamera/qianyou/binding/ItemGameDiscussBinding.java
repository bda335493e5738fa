/*
 * Abstract data-binding base for the item_game_discuss layout. It holds the four views of one
 * comment row and the bound GameDiscuss. A subclass supplies setDiscuss and the code that copies
 * the discussion into the views. The static inflate and bind factories go through the data-binding
 * library with the default component, and the library returns the concrete binding it maps to
 * R.layout.item_game_discuss.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eric.android.view.ExpandableTextView;
import com.gushenge.core.beans.GameDiscuss;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.R;

/**
 * Base binding for item_game_discuss: one comment on a game and its like count.
 */
public abstract class ItemGameDiscussBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView faceImage;

  @NonNull
  public final ExpandableTextView contentText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView zanText;

  /**
   * Read through getDiscuss and written by the subclass setter, so it stays null until setDiscuss
   * is first called.
   */
  @Bindable
  protected GameDiscuss mDiscuss;

  /**
   * The subclass locates the views while mapping the inflated layout and passes them in here;
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ItemGameDiscussBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView faceImage, ExpandableTextView contentText, TextView userNameText, TextView zanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceImage = faceImage;
    this.contentText = contentText;
    this.userNameText = userNameText;
    this.zanText = zanText;
  }

  @Nullable
  public GameDiscuss getDiscuss() {
    return mDiscuss;
  }

  public abstract void setDiscuss(@Nullable GameDiscuss discuss);

  /** The like count, which is also the like button. */
  @NonNull
  public TextView getLikeButton() {
    // Returns the same object as zanText, so a listener set through either name lands on one
    // TextView.
    return zanText;
  }

  @NonNull
  public static ItemGameDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_discuss, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  public static ItemGameDiscussBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated; the library matches it to this binding through the
    // item_game_discuss layout id.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_discuss);
  }
}
