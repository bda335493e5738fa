package com.quamera.qianyou.http.bean

/**
 * A game account: user name, password, game, its download address; show_download "1" hides the
 * download.
 */
data class DataList(
    val uname: String = "",
    val pwd: String = "",
    val game: String = "",
    val icon: String = "",
    val aurl: String = "",
    val time: String = "",
    val biaoqian: String = "",
    val show_download: String? = null
)
