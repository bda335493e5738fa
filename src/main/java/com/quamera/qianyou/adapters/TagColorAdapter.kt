/*
 * Shows tag strings with text and background colors both picked by position. Index 0 and index 1
 * each have their own pair, and index 2 onward share a third.
 */
package com.quamera.qianyou.adapters

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import java.util.ArrayList

class TagColorAdapter(layout: Int, beans: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layout, beans) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.bq1, item)
        holder.setTextColor(R.id.bq1, when(holder.adapterPosition) {
            0 -> Color.parseColor("#F87706")
            1 -> Color.parseColor("#EBAE38")
            else -> Color.parseColor("#FF5D5D")
        })
        val textView = holder.getView<TextView>(R.id.bq1)
        // The background is mutated before tinting so the tint stays on this tag and does not
        // spread to other views loaded from the same drawable.
        textView.background.mutate().setTint(when(holder.adapterPosition) {
            0 -> Color.parseColor("#FFEDDE")
            1 -> Color.parseColor("#FFF4DE")
            else -> Color.parseColor("#FFECEC")
        })
    }
}
