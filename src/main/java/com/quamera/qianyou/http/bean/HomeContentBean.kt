package com.quamera.qianyou.http.bean

/**
 * A home content page: its colours, background image, headline and games.
 */
data class HomeContentBean(
    val bg_color: String = "",
    val bg_img: String = "",
    val color: String = "",
    val msg: String = "",
    val list: ArrayList<ListContent> = arrayListOf()
)
