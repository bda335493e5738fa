package com.gushenge.core.requests

import com.gushenge.core.beans.ServerV3
import com.gushenge.core.network.CoreHttp

/** The opening servers of all games. */
object ServerRequests {
    /** A page of servers: [type] 0 upcoming, 1 opened; (next page, page count, servers). */
    fun getServerList(page: Int, type: Int, back: (Int, Int, ArrayList<ServerV3>) -> Unit) =
        CoreHttp.get("game", "kaifu", mapOf("type" to type, "p" to page)) { back(it.p, it.maxP, it.data()) }
}
