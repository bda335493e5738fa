package com.quamera.qianyou.http.bean

/**
 * The recommended block of the home feed.
 */
data class Top(
    val title: String = "",
    val msg: String = "",
    val list: ArrayList<TopList> = arrayListOf()
)
