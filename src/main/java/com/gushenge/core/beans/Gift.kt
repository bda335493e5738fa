package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.node.BaseNode

/** A gift (code pack) of a game, or one the user holds (card_no, status "0" = usable); bfb = percent left. */
data class Gift(
    val id: String = "",
    val icon: String = "",
    val name: String = "",
    val bfb: Int = 0,
    val card_no: String = "",
    val status: String = "0",
    val cardname: String = "",
    val content: String = "",
    val end_time: String = ""
) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() = null
}
