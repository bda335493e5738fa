package com.quamera.qianyou.http.bean

/**
 * A tab of the user's games.
 */
data class Lists(
    val name: String = "",
    val list: ArrayList<YuYues> = arrayListOf()
)
