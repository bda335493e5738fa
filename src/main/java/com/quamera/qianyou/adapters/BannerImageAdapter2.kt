package com.quamera.qianyou.adapters

import android.view.View
import android.view.ViewGroup
import com.gushenge.core.beans.Banner
import com.quamera.qianyou.R

/**
 * Banner adapter whose pages use the review_imageview layout and bind through
 * BannerImageViewHolder.
 */
class BannerImageAdapter2:com.zhpan.bannerview.a<Banner,BannerImageViewHolder>() {
    override fun c(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BannerImageViewHolder {
        return BannerImageViewHolder(itemView)
    }

    override fun d(viewType: Int): Int {
        return R.layout.review_imageview
    }

    /**
     * Passes the position and page count straight through to the holder.
     */
    override fun g(
        holder: BannerImageViewHolder,
        data: Banner,
        position: Int,
        pageSize: Int
    ) {
        holder.a(data,position,pageSize)
    }
}
