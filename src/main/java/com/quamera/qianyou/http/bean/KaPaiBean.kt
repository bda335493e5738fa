package com.quamera.qianyou.http.bean

/**
 * A card block of the home feed (one page of one type).
 */
data class KaPaiBean(
    val title: String = "",
    val msg: String = "",
    val list: ArrayList<KaPaiList> = arrayListOf()
)
