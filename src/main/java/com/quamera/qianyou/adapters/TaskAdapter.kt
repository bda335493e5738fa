/*
 * Binds each Task's name, summary and icon into a row layout the caller supplies, loading the icon
 * through loadImageWithAppContext. The layout needs tvName, tvSummary and ivIcon views.
 */
package com.quamera.qianyou.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Task
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.loadImageWithAppContext

class TaskAdapter(layoutResId: Int, beans: ArrayList<Task>) : BaseQuickAdapter<Task, BaseViewHolder>(layoutResId,beans) {

    override fun convert(helper: BaseViewHolder, item: Task) {
        helper.setText(R.id.tvName, item.name)
            .setText(R.id.tvSummary, item.summary)
        (helper.getView<ImageView>(R.id.ivIcon)).loadImageWithAppContext(item.icon)
    }

}
