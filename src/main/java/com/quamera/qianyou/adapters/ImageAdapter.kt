/*
 * Passes each String item to loadImageWithAppContext for the row's image view. The caller supplies
 * the row layout, which must contain an image view with that id.
 */
package com.quamera.qianyou.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.loadImageWithAppContext

class ImageAdapter(layoutResId: Int, bean: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, bean) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<ImageView>(R.id.image)
                .loadImageWithAppContext(item)
    }

}
