/*
 * Fills one banner page by loading the Banner's image into the RoundedImageView with id image,
 * through loadImageWithAppContext; position and pageSize are not used.
 */
package com.quamera.qianyou.adapters

import android.view.View
import com.gushenge.core.beans.Banner
import com.makeramen.roundedimageview.RoundedImageView
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.loadImageWithAppContext

class BannerImageViewHolder(view:View):com.zhpan.bannerview.BaseViewHolder<Banner>(view) {
    override fun bindData(data: Banner, position: Int, pageSize: Int){
        val imageView = findView<RoundedImageView>(R.id.image)
        imageView.loadImageWithAppContext(data.image)
    }
}
