/*
 * Seven read-only non-null strings, compared field by field as data class.
 */
package com.quamera.qianyou.http.bean

data class GameHuodongData(
    val abgame: String,
    val id: String,
    val image: String,
    val name: String,
    val time: String,
    val title: String,
    val zan: String
)
