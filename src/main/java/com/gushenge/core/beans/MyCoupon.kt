package com.gushenge.core.beans

/** A coupon the user holds: jian = the amount off, limit = the condition. */
data class MyCoupon(
    val id: String = "",
    val status: String = "",
    val name: String = "",
    val jian: String = "",
    val limit: String = "",
    val end_time: String = ""
)
