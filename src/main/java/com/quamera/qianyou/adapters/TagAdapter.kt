/*
 * Shows tag strings on a background tinted by position: the first tag, the second and every later
 * one each get a fixed color.
 */
package com.quamera.qianyou.adapters

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import java.util.ArrayList

class TagAdapter(layout: Int, beans: ArrayList<String>): BaseQuickAdapter<String, BaseViewHolder>(layout, beans) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.bq1, item)
        // mutate gives this view its own drawable state, so tinting one tag does not recolor
        // others sharing that background.
        holder.getView<TextView>(R.id.bq1).background.mutate().setTint(when(holder.adapterPosition) {
            0 -> Color.parseColor("#FF2B45")
            1 -> Color.parseColor("#E3C894")
            else -> Color.parseColor("#225EFF")
        })
    }
}
