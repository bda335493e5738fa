package com.quamera.qianyou.http.bean

/**
 * A picture of a game's detail: viewtype 1 is an image, anything else a video (imageurl is its
 * address, image1 its poster).
 */
data class Img(
    val imageurl: String = "",
    val viewtype: Int = 0,
    val image1: String = ""
)
