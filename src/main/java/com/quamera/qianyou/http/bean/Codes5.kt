package com.quamera.qianyou.http.bean

/**
 * The same envelope as Code, used by the gift detail answer.
 */
data class Codes5<T>(
    val code: Int,
    val message: String,
    val data: T
)
