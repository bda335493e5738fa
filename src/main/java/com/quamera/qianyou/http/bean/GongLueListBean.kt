package com.quamera.qianyou.http.bean

/**
 * Paged strategy list: p is the current page, max_p the last.
 */
data class GongLueListBean(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<GongLueData> = arrayListOf(),
    val p: Int = 0,
    val max_p: Int = 0
)
