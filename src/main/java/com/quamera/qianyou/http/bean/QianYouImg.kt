package com.quamera.qianyou.http.bean

/**
 * A picture of a game's page.
 */
data class QianYouImg(
    val imageurl: String = ""
)
