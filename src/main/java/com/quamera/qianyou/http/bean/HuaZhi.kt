package com.quamera.qianyou.http.bean

/**
 * The video block of the home feed.
 */
data class HuaZhi(
    val title: String = "",
    val msg: String = "",
    val list: ArrayList<HuaZhiList> = arrayListOf()
)
