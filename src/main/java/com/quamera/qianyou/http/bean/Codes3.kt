package com.quamera.qianyou.http.bean

/**
 * An answer that carries only a code and a message (code 1 = done; some screens also read 0, 2
 * and 3).
 */
data class Codes3(
    val code: Int = 0,
    val message: String = ""
)
