/*
 * Binds a GiftList node into a simple_list_item_4 row, filling the name, a line with score and
 * type, and the icon.
 */
package com.quamera.qianyou.adapters.providers

import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GiftList
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.loadImageWithAppContext

/** The game row (view type 0) of GiftMultiAdapter: the game's icon, name, score and type. */
class GiftListProvider : BaseItemProvider<BaseNode>() {
    override val itemViewType: Int get() = 0
    override val layoutId: Int get() = R.layout.simple_list_item_4

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if any node that is not a GiftList gets view type 0.
        val game = item as GiftList
        // The score and type are joined by two spaces, so point "9.2" and type "RPG" show as "9.2
        // RPG".
        helper.setText(R.id.tvName, game.name).setText(R.id.tvSummary, "${game.point}  ${game.type}")
        helper.getView<ImageView>(R.id.ivIcon).loadImageWithAppContext(game.icon)
    }
}
