package com.quamera.qianyou.http.bean

/**
 * An activity: title, image, time and its page (hdurl).
 */
data class HuoDongBeanItem(
    val title: String = "",
    val image: String = "",
    val time: String = "",
    val hdurl: String = ""
)
