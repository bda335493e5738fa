package com.quamera.qianyou.http.bean

/**
 * Paged activity list: p is the current page, max_p the last.
 */
data class HuodongListBean(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<GameHuodongListData> = arrayListOf(),
    val p: Int = 0,
    val max_p: Int = 0
)
