package com.quamera.qianyou.http.bean

/**
 * The answer to taking a game account: code 1 = allowed, 2 = identity not verified.
 */
data class GameAccountBean(
    val code: Int = 0,
    val message: String = ""
)
