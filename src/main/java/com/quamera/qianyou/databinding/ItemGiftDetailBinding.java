/*
 * Binds item_gift_detail to one Gift in mGift and keeps its button, icon, progress bar and three
 * text views as fields. Besides getGift and setGift, it offers getItem and setItem, which read and
 * write the same gift, plus getBtnGet and getClickView for code that expects those names. Every
 * way of changing the gift ends in the abstract setGift.
 */
package com.quamera.qianyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gushenge.core.beans.Gift;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.R;

/**
 * Base binding for item_gift_detail: one gift of a game, its remaining share and its get button.
 */
public abstract class ItemGiftDetailBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; getBtnGet returns this same button.
   */
  @NonNull
  public final Button btGet;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final TextView tvSy;

  @Bindable
  protected Gift mGift;

  /**
   * contentText, cardNameText and tvSy are all TextViews, so their argument order must match their
   * fields exactly, or text lands in the wrong view.
   */
  protected ItemGiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btGet, RoundedImageView ivIcon, ProgressBar progressBar, TextView contentText, TextView cardNameText, TextView tvSy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btGet = btGet;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.contentText = contentText;
    this.cardNameText = cardNameText;
    this.tvSy = tvSy;
  }

  @Nullable
  public Gift getGift() {
    return mGift;
  }

  public abstract void setGift(@Nullable Gift gift);

  /** The gift under the name item. */
  @Nullable
  public Gift getItem() {
    return mGift;
  }

  /**
   * Delegates instead of writing mGift, so whatever setGift does beyond storing the gift also
   * happens here.
   */
  public void setItem(@Nullable Gift item) {
    setGift(item);
  }

  /** The get button, as btnGet. */
  @NonNull
  public Button getBtnGet() {
    return btGet;
  }

  /** The row itself, which opens the gift. */
  @NonNull
  public View getClickView() {
    // A listener set on the root fires for taps anywhere on the row that a child such as btGet
    // does not take itself.
    return getRoot();
  }

  @NonNull
  public static ItemGiftDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGiftDetailBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gift_detail);
  }
}
