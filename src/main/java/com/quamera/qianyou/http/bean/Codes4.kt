package com.quamera.qianyou.http.bean

/**
 * An answer with a code, a message and a url to open (the recharge page when the balance is short).
 */
data class Codes4(
    val code: Int = 0,
    val message: String = "",
    val url: String = ""
)
