package com.quamera.qianyou.http.bean

/**
 * A game's video and its poster image.
 */
data class Video(
    val video: String = "",
    val image: String = ""
)
