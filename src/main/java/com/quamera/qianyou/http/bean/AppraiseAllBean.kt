/*
 * Wraps one Data value with a code, a message and integer p and max_p.
 */
package com.quamera.qianyou.http.bean

data class AppraiseAllBean(
    val code: Int,
    val data: Data,
    val max_p: Int,
    val message: String,
    val p: Int
)
