package com.quamera.qianyou.http.bean

/**
 * A game of a home content page; huodong 1 shows its VIP price link.
 */
data class ListContent(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    val play_num: String = "",
    val huodong: Int = 0
)
