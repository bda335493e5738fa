package com.gushenge.core.requests

import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.Collection
import com.gushenge.core.beans.Small
import com.gushenge.core.beans.TiedMoney
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** The account's password, collections, addresses, small accounts and bound coins. */
object PasswordApi {
    /** Changes the password; success hands on the server's message. */
    fun modifyPassword(oldPassword: String, newPassword: String, rePassword: String, callback: DealCallback) =
        CoreHttp.user("user", "password", mapOf("old" to oldPassword, "new" to newPassword, "re" to rePassword),
            callback::onError) { callback.onSuccess(it.message) }

    /** Collects a game (type 0), product (1) or deal (2) by its id. */
    fun addCollect(id: String, type: Int, callback: DealCallback) =
        CoreHttp.user("user", "collect", mapOf("id" to id, "type" to type), callback::onError) {
            callback.onComplete()
            callback.onCollectSuccess()
        }

    /** Cancels a collection, given its own id or the id of what it collects. */
    fun cancelCollect(id: String, type: Int, callback: DealCallback) =
        CoreHttp.user("user", "collect_cancel", mapOf("id" to id, "type" to type), callback::onError) {
            callback.onComplete()
            callback.onSuccess()
        }

    /** Adds an address (its fields as encrypted JSON); success hands on the server's message. */
    fun submitAddress(data: String, callback: DealCallback) =
        CoreHttp.user("user", "address_add", mapOf("data" to data), callback::onError) { callback.onSuccess(it.message) }

    /** A page of the user's collections of [type]: onPageLoaded(list, next page, page count), or onEmpty. */
    fun getCollections(type: Int, page: Int, callback: DealCallback) =
        CoreHttp.user("user", "collections", mapOf("type" to type, "p" to page), callback::onError) {
            pageLoaded(callback, page, it.data<ArrayList<Collection>>(), it)
        }

    /** The small accounts with their roles, as the nodes of a tree. */
    fun getSmallList(callback: DealCallback) =
        CoreHttp.user("user", "small_list", error = callback::onError) {
            callback.onSuccess(it.data<ArrayList<Small>>().toMutableList<BaseNode>())
        }

    /** The bound coins per game. */
    fun getTiedMoney(callback: DealCallback) =
        CoreHttp.user("user", "tied_money", error = callback::onError) { callback.onSuccess(it.data<ArrayList<TiedMoney>>()) }

    /** Hands a page of a list on: onEmpty for an empty first page, else onPageLoaded(list, next page, page count). */
    internal fun pageLoaded(callback: DealCallback, page: Int, list: ArrayList<*>, answer: CoreHttp.Answer) =
        if (list.isEmpty() && page <= 1) callback.onEmpty() else callback.onPageLoaded(list, answer.p, answer.maxP)
}
