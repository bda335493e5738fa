package com.quamera.qianyou.http.bean

/**
 * A game of the user's games.
 */
data class YuYues(
    val gid: String = "",
    val name: String = "",
    val icon: String = "",
    val biaoqian: ArrayList<String> = arrayListOf()
)
