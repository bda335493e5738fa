package com.gushenge.core.requests

import com.gushenge.core.beans.Address
import com.gushenge.core.beans.Safety
import com.gushenge.core.beans.UserInfo
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** The user's account: login, profile, bindings, real name, security state, addresses. */
object UserApi {
    /** The account's other requests, also reached as UserApi.PasswordApi. */
    val PasswordApi: PasswordApi get() = com.gushenge.core.requests.PasswordApi

    /** Logs in with account and password; the session the server opens is stored. */
    fun login(account: String, password: String, callback: DealCallback) =
        CoreHttp.get("user", "login", mapOf("account" to account, "password" to password), callback::onError) {
            DanmakuSettings.saveUser(it.field("uid"), it.field("user_name"), it.field("token"))
            callback.onSuccess()
        }

    /** Binds [phone] with the [code] sent for [sessionId]; success hands on the server's message. */
    fun bindPhone(phone: String, code: Int, sessionId: String, callback: DealCallback) =
        CoreHttp.user("user", "bind_phone", mapOf("phone" to phone, "code" to code, "session_id" to sessionId),
            callback::onError) { callback.onSuccess(it.message) }

    /** Binds [email] with the [code] sent for [sessionId]. */
    fun bindEmail(email: String, code: Int, sessionId: String, callback: DealCallback) =
        CoreHttp.user("user", "bind_email", mapOf("email" to email, "code" to code, "session_id" to sessionId),
            callback::onError) { callback.onSuccess(it.message) }

    /** Sends a code to [email] for binding it; success hands on the code's session id. */
    fun sendEmailCode(email: String, callback: DealCallback) =
        CoreHttp.user("code", "email", mapOf("email" to email, "type" to 0), callback::onError) {
            callback.onSuccess(it.data<String>())
        }

    /** Changes profile fields (a JSON object of field to value); the server's message goes to onResult. */
    fun updateField(json: String, callback: DealCallback) =
        CoreHttp.user("user", "update", mapOf("data" to json), callback::onError) { callback.onResult(it.message) }

    /** The user's profile, to onResult. */
    fun refresh(callback: DealCallback) =
        CoreHttp.user("user", "info", error = callback::onError) { callback.onResult(it.data<UserInfo>()) }

    /** The security state, to onResult. */
    fun loadSafety(callback: DealCallback) =
        CoreHttp.user("user", "safety", error = callback::onError) { callback.onResult(it.data<Safety>()) }

    /** The security state, to showSafety. */
    fun fetchSafety(callback: DealCallback) =
        CoreHttp.user("user", "safety", error = callback::showError) { callback.showSafety(it.data<Safety>()) }

    /** Collects a game (type 0) or product (type 1). */
    fun addCollect(id: String, type: Int, callback: DealCallback) = PasswordApi.addCollect(id, type, callback)

    /** Verifies the real name (a JSON object with name and idcard). */
    fun verifyRealName(json: String, callback: DealCallback) =
        CoreHttp.user("user", "real_name", mapOf("data" to json), callback::onFailure) { callback.onSuccess(it.message) }

    /** The user's addresses. */
    fun getAddressList(callback: DealCallback) =
        CoreHttp.user("user", "address_list", error = callback::onError) { callback.onSuccess(it.data<ArrayList<Address>>()) }

    /** Deletes an address; success hands on the server's message. */
    fun deleteAddress(id: String, callback: DealCallback) =
        CoreHttp.user("user", "address_delete", mapOf("id" to id), callback::onError) { callback.onSuccess(it.message) }
}
