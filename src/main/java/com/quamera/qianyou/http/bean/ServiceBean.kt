package com.quamera.qianyou.http.bean

/**
 * Paged server openings of a game: p is the current page, max_p the last.
 */
data class ServiceBean(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<DataContent> = arrayListOf(),
    val p: Int = 0,
    val max_p: Int = 0
)
