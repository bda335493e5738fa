package com.quamera.qianyou.http.bean

/**
 * The rules of small-account recovery.
 */
data class RecoverRuleBean(
    val code: Int = 0,
    val message: String = "",
    val content: String = ""
)
