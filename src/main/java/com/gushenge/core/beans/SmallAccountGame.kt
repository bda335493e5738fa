package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/** A game the user plays with small accounts, expandable to them. */
data class SmallAccountGame(
    val gid: String = "",
    val name: String = "",
    val icon: String = "",
    val small: ArrayList<SmallAccount> = arrayListOf()
) : BaseExpandNode() {
    @Suppress("UNCHECKED_CAST")
    override val childNode: MutableList<BaseNode>? get() = small as MutableList<BaseNode>
}
