package com.gushenge.core.requests

import com.gushenge.core.beans.YuYue
import com.gushenge.core.network.CoreHttp

/** Reserving upcoming games. */
object YuYueRequest {
    /** The upcoming games, each with whether the user reserved it. */
    fun getYuYueList(back: (ArrayList<YuYue>) -> Unit) = CoreHttp.user("game", "yuyue_list") { back(it.data()) }

    fun yuYueGame(id: String, back: () -> Unit) = CoreHttp.user("game", "yuyue", mapOf("id" to id)) { back() }
}
