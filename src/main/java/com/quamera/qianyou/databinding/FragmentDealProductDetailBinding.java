/*
 * Binds fragment_deal_product_detail, keeping a final reference to each of its 33 named views and
 * a DealProductDetailViewModel in mViewModel. The constructor stores every view once, so callers
 * reach the bottom bar, the image views, the two RecyclerViews, the text fields and the title view
 * directly, without findViewById. The page's values arrive through setViewModel, which the
 * concrete binding supplies. inflate creates the view tree, and bind wraps a tree already inflated
 * from this layout.
 */
package com.quamera.qianyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.atools.ui.ArcButton;
import com.quamera.qianyou.R;
import com.quamera.qianyou.uis.TitleView;
import com.quamera.qianyou.viewmodels.DealProductDetailViewModel;

/**
 * Base binding for fragment_deal_product_detail: a deal on sale, its account, seller, pictures and
 * the buy bar, bound to the deal detail view model.
 */
public abstract class FragmentDealProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button btGameDetail;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageView ivDealReview;

  @NonNull
  public final ImageView ivIcon;

  /**
   * rvImages and rvOthers share one type, so code that sets up a list must name the right field.
   * Nothing in this class gives either list an adapter.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvOthers;

  @NonNull
  public final ImageView share;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final ArcButton start;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvPetname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRegTime;

  @NonNull
  public final TextView tvSelling;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvShiming;

  @NonNull
  public final View view2;

  /**
   * Null until setViewModel is called, so getViewModel on a new binding returns null.
   */
  @Bindable
  protected DealProductDetailViewModel mViewModel;

  /**
   * The arguments follow the order of the fields. Since 20 of the views are TextViews and 4 are
   * ImageViews, a swapped pair would compile yet point a field at the wrong view.
   */
  protected FragmentDealProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bottom, Button btGameDetail, ImageView collect, ImageView ivDealReview, ImageView ivIcon, RecyclerView rvImages, RecyclerView rvOthers, ImageView share, Space space, Space space2, ArcButton start, TextView textView11, TextView textView13, TextView textView14, TextView textView4, TextView textView6, TextView textView8, TitleView titleView, TextView tvAccountDesc, TextView tvAccountName, TextView tvGameName, TextView tvIntroduction, TextView tvPetname, TextView tvPrice, TextView tvRegTime, TextView tvSelling, TextView tvServer, TextView tvSold, TextView tvSystem, TextView tvTime, TextView tvType, TextView tvShiming, View view2) {
    // _localFieldCount sizes the observers the base class keeps for the observable values that the
    // layout's expressions read.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btGameDetail = btGameDetail;
    this.collect = collect;
    this.ivDealReview = ivDealReview;
    this.ivIcon = ivIcon;
    this.rvImages = rvImages;
    this.rvOthers = rvOthers;
    this.share = share;
    this.space = space;
    this.space2 = space2;
    this.start = start;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.titleView = titleView;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAccountName = tvAccountName;
    this.tvGameName = tvGameName;
    this.tvIntroduction = tvIntroduction;
    this.tvPetname = tvPetname;
    this.tvPrice = tvPrice;
    this.tvRegTime = tvRegTime;
    this.tvSelling = tvSelling;
    this.tvServer = tvServer;
    this.tvSold = tvSold;
    this.tvSystem = tvSystem;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvShiming = tvShiming;
    this.view2 = view2;
  }

  @Nullable
  public DealProductDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the concrete binding for this layout. getViewModel only returns what was last
   * passed here, including null.
   */
  public abstract void setViewModel(@Nullable DealProductDetailViewModel viewModel);

  @NonNull
  public static FragmentDealProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. Otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deal_product_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDealProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDealProductDetailBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_deal_product_detail and wraps it without
    // inflating again.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_deal_product_detail);
  }
}
