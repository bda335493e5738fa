package com.gushenge.core.beans

/** What the user holds: platform coins, coupons, gifts, bound coins, points, exchanged products. */
data class Assets(
    val coin: String = "0",
    val coupon: String = "0",
    val lb: String = "0",
    val bind: String = "0",
    val points: String = "0",
    val order: String = "0"
)
