package com.quamera.qianyou.http.bean

/**
 * A game of the featured game's list.
 */
data class GameX(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val biaoqian: ArrayList<String> = arrayListOf()
)
