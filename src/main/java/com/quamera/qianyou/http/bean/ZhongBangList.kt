package com.quamera.qianyou.http.bean

/**
 * A game of a ranking list.
 */
data class ZhongBangList(
    val id: String = "",
    val icon: String = "",
    val name: String = "",
    val point: String = "",
    val size: String = "",
    val type: String = "",
    val biaoqian: ArrayList<String> = arrayListOf()
)
