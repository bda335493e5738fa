/*
 * Banner adapter for Slide pages: every page inflates one fixed layout, wraps it in a
 * SlideBannerHolder, and hands binding to that holder's bindData with the same position and page
 * count.
 */
package com.quamera.qianyou.adapters

import android.view.View
import android.view.ViewGroup
import com.quamera.qianyou.R
import com.gushenge.core.beans.Slide
import com.zhpan.bannerview.BaseBannerAdapter

class HomeBannerAdapter2 : BaseBannerAdapter<Slide, SlideBannerHolder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_homev3_recom_banner_item
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): SlideBannerHolder {
        return SlideBannerHolder(itemView)
    }

    override fun onBind(holder: SlideBannerHolder, data: Slide, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }
}
