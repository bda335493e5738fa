package com.quamera.qianyou.adapters.small

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Small
import com.quamera.qianyou.R

/** A game role of a small account (view type 1), under its account's row: game, role and level. */
class SmallGroupProvider : BaseNodeProvider() {
    override val itemViewType: Int get() = 1
    override val layoutId: Int get() = R.layout.activity_small_title

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as Small.Data
        helper.setText(R.id.tvTime, item.gname).setText(R.id.tvPoint, item.role_name).setText(R.id.tvSummary, "Lv.${item.level}")
    }
}
