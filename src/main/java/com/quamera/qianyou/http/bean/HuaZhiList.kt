package com.quamera.qianyou.http.bean

/**
 * A game of the video block, with its video and poster image.
 */
data class HuaZhiList(
    val id: String = "",
    val icon: String = "",
    val image: String = "",
    val name: String = "",
    val point: String = "",
    val type: String = "",
    val video: String = "",
    val biaoqian: ArrayList<String> = arrayListOf()
)
