package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.node.BaseNode

/** A role of a small account under a game (uid = the small account, id = the role). */
data class SmallAccount(
    val id: String = "",
    val uid: String = "",
    val name: String = "",
    val role_name: String = "",
    val time: String = ""
) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() = null
}
