/*
 * Through the adapter's multi-provider routing, this provider binds each node of view type 1 into
 * simple_list_item_4 and casts it to Gift, so a node of that type that is not a Gift throws
 * ClassCastException. cardname fills tvName, content fills tvSummary and the icon URL goes to
 * ivIcon.
 */
package com.quamera.qianyou.adapters.providers

import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Gift
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.loadImageWithAppContext

/** A gift row (view type 1) of GiftMultiAdapter: its icon, name and content. */
class GiftEntryProvider : BaseItemProvider<BaseNode>() {
    override val itemViewType: Int get() = 1
    override val layoutId: Int get() = R.layout.simple_list_item_4

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val gift = item as Gift
        helper.setText(R.id.tvName, gift.cardname).setText(R.id.tvSummary, gift.content)
        helper.getView<ImageView>(R.id.ivIcon).loadImageWithAppContext(gift.icon)
    }
}
