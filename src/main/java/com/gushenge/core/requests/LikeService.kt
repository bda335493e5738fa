package com.gushenge.core.requests

import com.gushenge.core.network.CoreHttp

/** Likes of game comments. */
object LikeService {
    /** Likes comment [id], or takes the like back when the user already liked it. */
    fun toggleLike(id: String, back: () -> Unit) = CoreHttp.user("game", "discuss_zan", mapOf("id" to id)) { back() }
}
