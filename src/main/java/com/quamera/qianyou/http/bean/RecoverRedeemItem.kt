package com.quamera.qianyou.http.bean

/**
 * A recovered small account: its name, game, time and the coins to pay back.
 */
data class RecoverRedeemItem(
    val id: String = "",
    val gname: String = "",
    val small_name: String = "",
    val time: String = "",
    val coin: String = ""
)
