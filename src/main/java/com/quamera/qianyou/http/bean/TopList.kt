package com.quamera.qianyou.http.bean

/**
 * A game of the recommended block; biaoqian is one text.
 */
data class TopList(
    val id: String = "",
    val icon: String = "",
    val name: String = "",
    val type: String = "",
    val biaoqian: String = ""
)
