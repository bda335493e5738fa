package com.quamera.qianyou.http.bean

/**
 * A banner block of the home feed; each banner opens the content list of its type.
 */
data class BannerTop(
    val title: String = "",
    val msg: String = "",
    val list: ArrayList<BannerTopList> = arrayListOf()
)
