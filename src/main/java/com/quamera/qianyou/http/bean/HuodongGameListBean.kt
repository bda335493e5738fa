package com.quamera.qianyou.http.bean

/**
 * Paged list of games with their activities: p is the current page, max_p the last.
 */
data class HuodongGameListBean(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<GameHuodongItemData> = arrayListOf(),
    val p: Int = 0,
    val max_p: Int = 0
)
