package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A game account offered for sale; after buyDeal, url is the payment page and oid the order.
 * In the trade centre's list a blank Deal (no id) is the header row (item type 0), the others are deals (1).
 */
data class Deal(
    val icon: String = "",
    val id: String = "",
    val image: String = "",
    val introduction: String = "",
    val money: String = "",
    val name: String = "",
    val time: String = "",
    val sname: String = "",
    val style: String = "",
    val type: String = "",
    val url: String = "",
    val oid: String = "",
    val gid: String = "",
    val pay_money: String = "",
    val create_time: String = "",
    val imgs: ArrayList<String> = arrayListOf()
) : Serializable, MultiItemEntity {
    override val itemType: Int get() = if (id.isEmpty()) 0 else 1
}
