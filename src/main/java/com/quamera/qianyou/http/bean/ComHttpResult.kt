package com.quamera.qianyou.http.bean

/**
 * Envelope of the article (yh_*) answers: code 1 is success and data the payload.
 */
data class ComHttpResult<T>(
    val code: Int,
    val message: String = "",
    val data: T
)
