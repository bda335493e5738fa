package com.gushenge.core.beans

import java.io.Serializable

/** The detail of a deal: the account on sale, its game, its seller, other deals, and whether the user collected it ("1"). */
data class DealProductDetail(
    val id: String = "",
    val gid: String = "",
    val name: String = "",
    val introduction: String = "",
    val money: String = "",
    val pay_money: String = "",
    val create_time: String = "",
    val images: ArrayList<String> = arrayListOf(),
    val other: ArrayList<Deal> = arrayListOf(),
    val regday: String = "",
    val role_name: String = "",
    val sname: String = "",
    val system: Int = 1,
    val shop_ok: String = "0",
    val icon: String = "",
    val gname: String = "",
    val type: String = "",
    val sellerinfo: Sellerinfo = Sellerinfo(),
    val collect: String = "0"
) : Serializable {
    /** The seller's name, real-name state, days since registering and deals on sale and sold. */
    data class Sellerinfo(
        val petname: String = "",
        val shiming: String = "",
        val regday: String = "",
        val selling: String = "",
        val soldout: String = ""
    ) : Serializable
}
