/*
 * Binds a Small node into activity_small_title, the layout SmallGroupProvider also fills. A click
 * on the row opens SmallToSellActivity carrying that Small.
 */
package com.quamera.qianyou.adapters.small

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Small
import com.gushenge.core.config.CoreConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.SmallToSellActivity
import com.quamera.qianyou.utils.startActivity

/** A small account's row (view type 0) in SmallActivity: its name, registration time and 出售, which opens the sale form. */
class SmallProvider : BaseNodeProvider() {
    override val itemViewType: Int get() = 0
    override val layoutId: Int get() = R.layout.activity_small_title

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as Small
        // Here tvTime holds the account name and tvPoint holds its time. tvSummary always shows
        // the fixed label 出售.
        helper.setText(R.id.tvTime, item.name).setText(R.id.tvPoint, item.time).setText(R.id.tvSummary, "出售")
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // The Small is passed as an extra under CoreConfig.beanKey(), so the sale screen must read
        // it with that key. The cast throws if the clicked node is not a Small.
        startActivity(context, SmallToSellActivity::class.java, CoreConfig.beanKey() to data as Small)
    }
}
