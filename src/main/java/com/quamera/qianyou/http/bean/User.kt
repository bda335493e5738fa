package com.quamera.qianyou.http.bean

/**
 * The logged-in user as the user center shows it (counts are texts).
 */
data class User(
    val user_name: String = "",
    val face: String = "",
    val coin: String = "",
    val coupon: String = "",
    val point: String = "",
    val phone: String = "",
    val idcard: String = "",
    val user_admin: String = "",
    val yuyue: String = "",
    val huiyuan_img: String = "",
    val vip_img: String = ""
)
