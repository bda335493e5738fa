/*
 * A collected item whose fields cover every kind, and which of them matter depends on type.
 */
package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A collected game (type 0), product (1) or deal (2) of the user. */
data class Collection(
    val id: String = "",
    val gid: String = "",
    val goods_id: String = "",
    val icon: String = "",
    val name: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    val point: String = "",
    val summary: String = "",
    val system_type: Int = 1,
    val size: String = "",
    val time: String = "",
    val type: Int = 0,
    val introduction: String = "",
    val money: String = ""
) : MultiItemEntity {
    /**
     * The adapter picks a row layout from this value, so a type outside 0-2 is passed through
     * unchanged.
     */
    override val itemType: Int get() = type
}
