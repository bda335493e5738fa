package com.quamera.qianyou.http.bean

/**
 * The user's games: an icon and one tab (Lists) per kind.
 */
data class Mygame(
    val icon: String = "",
    val lists: ArrayList<Lists> = arrayListOf()
)
