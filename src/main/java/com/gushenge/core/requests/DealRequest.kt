package com.gushenge.core.requests

import com.gushenge.core.beans.DealList
import com.gushenge.core.network.CoreHttp

/** The deals on sale. */
object DealRequest {
    /** A page of the deals: [sort] 0 newest, 1 price up, 2 price down; [system] 0 all, 1 Android, 2 iOS. */
    fun dealList(sort: Int, system: Int, p: Int, keyword: String, back: DealList.() -> Unit) =
        CoreHttp.get("trade", "list", mapOf("sort" to sort, "system" to system, "p" to p, "keyword" to keyword)) {
            DealList(it.p, it.maxP, it.data(), it.get("top")).back()
        }
}
