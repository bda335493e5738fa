/*
 * Mutable value-compared record; only user_name and face are nullable and may be omitted.
 */
package com.quamera.qianyou.http.bean

data class ArtCollectBean(
    var id: Int,
    var user_name: String? = "",
    var face: String? = "",
    var yid: Int,
    var type: Int,
    var time: Long,
    var title: String
)
