package com.quamera.qianyou.http.bean

/**
 * A welfare entry of the home feed; type picks the screen it opens, login 1 asks for a login first.
 */
data class Fuli(
    val icon: String = "",
    val login: Int = 0,
    val name: String = "",
    val type: Int = 0
)
