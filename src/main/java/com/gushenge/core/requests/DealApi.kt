package com.gushenge.core.requests

import com.gushenge.core.beans.Deal
import com.gushenge.core.beans.DealProductDetail
import com.gushenge.core.beans.PointDetail
import com.gushenge.core.beans.Server
import com.gushenge.core.beans.Task
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** Account trading (buy, pay, the user's deals), the tasks and points, the opening servers. */
object DealApi {
    val instance: DealApi get() = this

    /** The task centre: onSuccessWithMessage(tasks, the user's points). */
    fun getTaskList(callback: DealCallback) =
        CoreHttp.user("user", "tasks", error = callback::onError) {
            callback.onSuccessWithMessage(it.data<ArrayList<Task>>(), it.text("point"))
        }

    /** A page of the opening servers: [tab] 0 upcoming, 1 opened; onPageSuccess(servers, next page, page count). */
    fun serverList(tab: Int, page: Int, callback: DealCallback) =
        CoreHttp.get("game", "servers", mapOf("type" to tab, "p" to page), callback::onError) {
            callback.onPageSuccess(it.data<ArrayList<Server>>(), it.p, it.maxP)
        }

    fun getServerList(tab: Int, page: Int, callback: DealCallback) = serverList(tab, page, callback)

    /** A page of the points history: [type] 0 income, 1 spending. */
    fun loadDealPoints(type: Int, page: Int, callback: DealCallback) =
        CoreHttp.user("user", "points", mapOf("type" to type, "p" to page), callback::onError) {
            PasswordApi.pageLoaded(callback, page, it.data<ArrayList<PointDetail>>(), it)
        }

    /** A page of the deals, filtered: onResultWithCode(deals, next page, page count), or showError. */
    fun getDealList(sort: Int, platform: Int, min: String?, max: String?, keyword: String, page: Int, callback: DealCallback) =
        CoreHttp.get("trade", "list", mapOf("sort" to sort, "system" to platform, "min" to min, "max" to max,
            "keyword" to keyword, "p" to page), callback::showError) {
            callback.onResultWithCode(it.data<ArrayList<Deal>>(), it.p, it.maxP)
        }

    /** A page of the user's deals: [tab] 0 all, 1 in review, 2 on sale, 3 sold, 4 bought. */
    fun myDeals(tab: Int, page: Int, callback: DealCallback) {
        callback.onRequestStarted()
        CoreHttp.user("trade", "mine", mapOf("type" to tab, "p" to page), callback::onError) {
            callback.onResultWithCode(it.data<ArrayList<Deal>>(), it.p, it.maxP)
        }
    }

    /**
     * Buys deal [dealId] for [money]: [payType] 1 with platform coins (done at once), else through
     * the payment page (the Deal handed on carries its url and the order's oid).
     */
    fun buyDeal(payType: Int, dealId: String, money: String, callback: DealCallback) =
        CoreHttp.user("trade", "buy", mapOf("pay_type" to payType, "id" to dealId, "money" to money), callback::onError) {
            callback.onSuccess(it.data<Deal>())
        }

    /** Whether order [orderId] is paid: onComplete when paid, onFailed when not. */
    fun queryOrder(orderId: String, callback: DealCallback) =
        CoreHttp.user("trade", "order", mapOf("oid" to orderId), callback::onError) {
            if (it.field("paid") == "1") callback.onComplete() else callback.onFailed()
        }

    /** Deletes one of the user's deals; success hands on the server's message. */
    fun deleteDeal(id: String, callback: DealCallback) =
        CoreHttp.user("trade", "delete", mapOf("id" to id), callback::onError) { callback.onSuccess(it.message) }

    /** The detail of deal [id] (with whether the logged-in user collected it): onSuccess(DealProductDetail), or onError. */
    fun dealDetail(id: String, callback: DealCallback) =
        CoreHttp.user("trade", "detail", mapOf("id" to id), callback::onError) { callback.onSuccess(it.data<DealProductDetail>()) }

    /** A page of the deals sold lately (the trade centre's 成交动态): onResultWithCode(deals, next page, page count). */
    fun soldDeals(page: Int, callback: DealCallback) =
        CoreHttp.get("trade", "sold", mapOf("p" to page), callback::showError) {
            callback.onResultWithCode(it.data<ArrayList<Deal>>(), it.p, it.maxP)
        }

    /**
     * Puts role [role] of small account [smallId] on sale: title, description, server, second
     * password, images (a JSON array of urls), price and system ("Android"/"iOS"). The sale waits
     * for review; onSuccess() when listed, onPhoneNotBound() when the user has no phone, else onError.
     */
    fun sell(smallId: String, gid: String, role: String, title: String, desc: String, server: String, password: String,
             images: String, price: String, system: String, callback: DealCallback) =
        CoreHttp.user("trade", "sell", mapOf("small_id" to smallId, "gid" to gid, "role_name" to role, "title" to title,
            "desc" to desc, "server" to server, "password" to password, "imgs" to images, "money" to price, "system" to system),
            { if (it == PHONE_NOT_BOUND) callback.onPhoneNotBound() else callback.onError(it) }) { callback.onSuccess() }

    /** The server's refusal of a sale by a user without a bound phone. */
    const val PHONE_NOT_BOUND = "未绑定手机"
}
