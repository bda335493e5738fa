package com.quamera.qianyou.http.bean

/**
 * One banner: its image and the content type it opens.
 */
data class BannerTopList(
    val image: String = "",
    val type: String = ""
)
