/*
 * Renders each GameLeftBeanItem as a cell showing its name on its own background color.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.http.bean.GameLeftBeanItem
import java.util.ArrayList

class BottomAdapter(layout: Int, beans: ArrayList<GameLeftBeanItem>) :
    BaseQuickAdapter<GameLeftBeanItem, BaseViewHolder>(layout, beans) {
    override fun convert(helper: BaseViewHolder, item: GameLeftBeanItem) {
        helper?.setText(R.id.gameSort, item.name)
        // Color is read on every bind, so changing item.color and notifying repaints the cell.
        helper?.setBackgroundColor(R.id.gameSort, item.color)
    }
}
