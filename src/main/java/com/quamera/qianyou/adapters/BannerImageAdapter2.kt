/*
 * Supplies the pages of a banner view for Banner items. Each page inflates the review_imageview
 * layout and is wrapped in a BannerImageViewHolder, which does the filling.
 */
package com.quamera.qianyou.adapters

import android.view.View
import android.view.ViewGroup
import com.gushenge.core.beans.Banner
import com.quamera.qianyou.R

class BannerImageAdapter2:com.zhpan.bannerview.BaseBannerAdapter<Banner,BannerImageViewHolder>() {
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BannerImageViewHolder {
        return BannerImageViewHolder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.review_imageview
    }

    override fun onBind(
        holder: BannerImageViewHolder,
        data: Banner,
        position: Int,
        pageSize: Int
    ) {
        // All binding logic lives in the holder, so this adapter only forwards the item and its
        // position.
        holder.bindData(data,position,pageSize)
    }
}
