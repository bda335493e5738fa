/*
 * Node adapter for the small-account tree, registering the game-row and account-row providers.
 */
package com.quamera.qianyou.adapters

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.SmallAccountGame

class SmallAccountMultiAdapter:BaseNodeAdapter() {
    init {
        addItemProvider(SmallAccountGameProvider())
        addItemProvider(SmallAccountProvider())
    }
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val bean = data[position]
        // A SmallAccountGame maps to 0 and any other node to 1, matching those providers'
        // itemViewType.
        return when (bean) {
            is SmallAccountGame -> 0
            else -> 1
        }
    }
}
