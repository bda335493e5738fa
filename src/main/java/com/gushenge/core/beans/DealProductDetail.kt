package com.gushenge.core.beans

import java.io.Serializable

/** The detail of a deal: the account on sale, its game and its seller. */
data class DealProductDetail(
    val id: String = "",
    val gid: String = "",
    val name: String = "",
    val introduction: String = "",
    val money: String = "",
    val pay_money: String = "",
    val create_time: String = "",
    val images: ArrayList<String> = arrayListOf(),
    val other: ArrayList<String> = arrayListOf(),
    val regday: String = "",
    val role_name: String = "",
    val sname: String = "",
    val system: String = "",
    val shop_ok: String = "0",
    val icon: String = "",
    val gname: String = "",
    val type: String = "",
    val sellerinfo: Sellerinfo = Sellerinfo()
) : Serializable {
    /** The seller's name and real-name state. */
    data class Sellerinfo(val petname: String = "", val shiming: String = "") : Serializable
}
