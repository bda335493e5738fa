package com.quamera.qianyou.http.bean

/**
 * A titled game list of the home feed (ranking, hot, popular, editor's and genuine lists).
 */
data class RankList(
    val title: String = "",
    val list: ArrayList<ZhongBangList> = arrayListOf()
)
