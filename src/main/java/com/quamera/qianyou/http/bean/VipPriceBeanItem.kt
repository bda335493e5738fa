package com.quamera.qianyou.http.bean

/**
 * A VIP level and its price.
 */
data class VipPriceBeanItem(
    val vip_name: String = "",
    val price: String = ""
)
