package com.quamera.qianyou.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quamera.qianyou.databinding.ItemGiftDetailBinding;

/**
 * The gift row binding of item_gift_detail under the name the gift screens use; it is the
 * ItemGiftDetailBinding of that layout.
 */
public abstract class GiftDetailItemBinding extends ItemGiftDetailBinding {
  protected GiftDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btGet,
      RoundedImageView ivIcon, ProgressBar progressBar, TextView contentText, TextView cardNameText, TextView tvSy) {
    super(_bindingComponent, _root, _localFieldCount, btGet, ivIcon, progressBar, contentText, cardNameText, tvSy);
  }
}
