package com.gushenge.core.requests

import com.gushenge.core.beans.PointDetail
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** The user's collections and bill, page by page. */
object CommonApi {
    val instance: CommonApi get() = this

    /** A page of the collections of [type] (0 games, 1 products, 2 deals). */
    fun loadCollections(type: Int, page: Int, callback: DealCallback) = PasswordApi.getCollections(type, page, callback)

    /** A page of the bill of [type] (0 game recharges, 1 platform-coin recharges). */
    fun loadPointRecords(type: Int, page: Int, callback: DealCallback) =
        CoreHttp.user("user", "bill", mapOf("type" to type, "p" to page), callback::onError) {
            PasswordApi.pageLoaded(callback, page, it.data<ArrayList<PointDetail>>(), it)
        }
}
