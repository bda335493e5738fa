/*
 * Supplies the banner view with Slide pages: each page inflates one fixed layout, is wrapped in a
 * GameSlideHolder, and binding is delegated to that holder together with the page's position and
 * total page count.
 */
package com.quamera.qianyou.adapters

import android.view.View
import android.view.ViewGroup
import com.gushenge.core.beans.Slide
import com.quamera.qianyou.R

class HomeBannerAdapter:com.zhpan.bannerview.BaseBannerAdapter<Slide,GameSlideHolder>(){
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_homev3_recom_banner_item
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): GameSlideHolder {
        return GameSlideHolder(itemView)
    }

    override fun onBind(holder: GameSlideHolder, data: Slide, position: Int, pageSize: Int) {
        holder?.bindData(data,position,pageSize)
    }

}
