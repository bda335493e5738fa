package com.quamera.qianyou.http.bean

/**
 * A server opening: the game, the server name and its time.
 */
data class KaiFuList(
    val game_id: String = "",
    val icon: String = "",
    val name: String = "",
    val server_name: String = "",
    val time: String = ""
)
