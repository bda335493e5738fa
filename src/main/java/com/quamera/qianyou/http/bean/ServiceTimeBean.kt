package com.quamera.qianyou.http.bean

/**
 * The time to a server's opening: time in seconds from now, game the game's name.
 */
data class ServiceTimeBean(
    val code: Int = 0,
    val message: String = "",
    val time: Long = 0,
    val game: String = ""
)
