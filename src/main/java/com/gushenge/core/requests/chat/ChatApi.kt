/*
 * Asks the server to add the user to group chat id, then calls back.
 */
package com.gushenge.core.requests.chat

import com.gushenge.core.network.CoreHttp

/** Joining a group chat. */
object ChatApi {
    fun joinChat(id: String, back: () -> Unit) = CoreHttp.user("chat", "join", mapOf("id" to id)) { back() }
}
