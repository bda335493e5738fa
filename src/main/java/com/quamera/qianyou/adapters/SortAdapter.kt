/*
 * Paints each category tile: the root gets the item's bgcolor, the inner view its color and the
 * text its name. The setters return the holder, so they chain.
 */
package com.quamera.qianyou.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Sort
import com.quamera.qianyou.R

class SortAdapter(layout: Int, beans: MutableList<Sort>): BaseQuickAdapter<Sort, BaseViewHolder>(layout, beans) {
    override fun convert(holder: BaseViewHolder, item: Sort) {
        holder
            .setBackgroundColor(R.id.root, item.bgcolor)
            .setBackgroundColor(R.id.view, item.color)
            .setText(R.id.text, item.name)
    }

}
