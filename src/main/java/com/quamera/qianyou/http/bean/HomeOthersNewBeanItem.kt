package com.quamera.qianyou.http.bean

/**
 * A game of a home tab, with its video and poster image.
 */
data class HomeOthersNewBeanItem(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val image: String = "",
    val point: String = "",
    val type: String = "",
    val video: String = "",
    val biaoqian: ArrayList<String> = arrayListOf()
)
