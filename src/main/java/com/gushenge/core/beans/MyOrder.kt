package com.gushenge.core.beans

/** A product the user exchanged for points; log_sn = the shipping number ("" = not shipped). */
data class MyOrder(
    val id: String = "",
    val goods_name: String = "",
    val goods_img: String = "",
    val points: String = "",
    val time: String = "",
    val status: String = "",
    val log_sn: String = ""
)
