package com.quamera.qianyou.http.bean

/**
 * The server-opening block of the home feed.
 */
data class KaiFu(
    val title: String = "",
    val msg: String = "",
    val list: ArrayList<KaiFuList> = arrayListOf()
)
