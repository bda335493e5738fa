/*
 * Adds nothing of its own: the one constructor passes the binding component, root view, local
 * field count and all 33 view references, in the order received, to the
 * FragmentDealProductDetailBinding constructor.
 */
package com.quamera.qianyou.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.atools.ui.ArcButton;
import com.quamera.qianyou.databinding.FragmentDealProductDetailBinding;
import com.quamera.qianyou.uis.TitleView;

/**
 * The deal detail binding of fragment_deal_product_detail under the name GameDetailBinding extends;
 * it is the FragmentDealProductDetailBinding of that layout.
 */
public abstract class BaseGameDetailBinding extends FragmentDealProductDetailBinding {
  /**
   * Arguments are positional and twenty of them are TextViews, so swapping two of them compiles
   * yet hands the parent the wrong view for that name. Keep the order identical to the parent
   * constructor.
   */
  protected BaseGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bottom,
      Button btGameDetail, ImageView collect, ImageView ivDealReview, ImageView ivIcon, RecyclerView rvImages,
      RecyclerView rvOthers, ImageView share, Space space, Space space2, ArcButton start, TextView textView11,
      TextView textView13, TextView textView14, TextView textView4, TextView textView6, TextView textView8,
      TitleView titleView, TextView tvAccountDesc, TextView tvAccountName, TextView tvGameName,
      TextView tvIntroduction, TextView tvPetname, TextView tvPrice, TextView tvRegTime, TextView tvSelling,
      TextView tvServer, TextView tvSold, TextView tvSystem, TextView tvTime, TextView tvType, TextView tvShiming,
      View view2) {
    // This call matches the parameter list one to one, so a view added to the parent constructor
    // must be added in both places at the same position.
    super(_bindingComponent, _root, _localFieldCount, bottom, btGameDetail, collect, ivDealReview, ivIcon, rvImages,
        rvOthers, share, space, space2, start, textView11, textView13, textView14, textView4, textView6, textView8,
        titleView, tvAccountDesc, tvAccountName, tvGameName, tvIntroduction, tvPetname, tvPrice, tvRegTime,
        tvSelling, tvServer, tvSold, tvSystem, tvTime, tvType, tvShiming, view2);
  }
}
