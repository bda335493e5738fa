package com.quamera.qianyou.http.bean

/**
 * A media item of the featured game: typeview 1 is a video (video, thumb), else an image.
 */
data class TuijianRes(
    val image: String = "",
    val thumb: String = "",
    val typeview: Int = 0,
    val video: String = ""
)
