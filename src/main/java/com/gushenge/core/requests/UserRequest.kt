/*
 * Fetches the logged-in user's profile and hands it to onSuccess, or the server's refusal to
 * onError.
 */
package com.gushenge.core.requests

import com.gushenge.core.beans.UserInfo
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** The logged-in user's profile. */
object UserRequest {
    fun getUserInfo(callback: DealCallback) =
        CoreHttp.user("user", "info", error = callback::onError) { callback.onSuccess(it.data<UserInfo>()) }
}
