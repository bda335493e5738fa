/*
 * Mutable value-compared record whose fields can all be reassigned after construction.
 */
package com.quamera.qianyou.http.bean

/**
 * Only the three image fields are nullable and have defaults, so callers may omit them.
 */
data class ArtBean(
    var id: Int,
    var content: String,
    var image: String? = "",
    var image2: String? = "",
    var image3: String? = "",
    var is_shoucang: Int,
    var num: Int,
    var zan: Int,
    var zan_status: Int,
    var type: Int,
    var time: Long,
    var title: String
)
