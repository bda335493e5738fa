/*
 * A game node whose gifts are its children in a node adapter.
 */
package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.node.BaseNode

/** A game with its gifts (GameRequest.getGameGift). */
data class GiftList(
    val name: String = "",
    val icon: String = "",
    val point: String = "",
    val type: String = "",
    val list: ArrayList<Gift> = arrayListOf()
) : BaseNode() {
    /**
     * Gift extends BaseNode, so the same list is returned rather than a copy.
     */
    @Suppress("UNCHECKED_CAST")
    override val childNode: MutableList<BaseNode>? get() = list as MutableList<BaseNode>
}
