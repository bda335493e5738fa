/*
 * Binds list nodes into rows that show one line in android.R.id.text1, in bold, centered text of
 * the font_33 color. For example, gname A, role_name B and level 10 give the text A(B)10级.
 */
package com.quamera.qianyou.utils

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.Small
import com.quamera.qianyou.R
import java.util.ArrayList

class SmallListAdapter(layout :Int, beans :ArrayList<BaseNode>) :BaseQuickAdapter<BaseNode, BaseViewHolder>(layout, beans){

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Every item must be a Small.Data; any other BaseNode throws ClassCastException here.
        val data = item as Small.Data
        helper.setText(android.R.id.text1, "${data.gname}(${data.role_name})${data.level}级")
            .setTextColor(android.R.id.text1, context.resources.getColor(R.color.font_33))

        helper.getView<TextView>(android.R.id.text1).typeface = Typeface.DEFAULT_BOLD
        helper.getView<TextView>(android.R.id.text1).gravity = Gravity.CENTER
    }
}
