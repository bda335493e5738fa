package com.quamera.qianyou.helpers

import android.app.Activity
import android.content.Context
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.UserApi
import com.quamera.qianyou.utils.AppUtils

/**
 * Logs in the user a host game hands on (its account, nickname, icon and password extras) through the
 * platform's login, then runs [done]; a refusal is shown.
 */
object AccountApi {
    fun login(
        activity: Activity, context: Context, userName: String, nickName: String, icon: String,
        password: String, done: () -> Unit
    ) {
        UserApi.login(userName, password, object : DealCallback {
            override fun onSuccess() = done()
            override fun onError(error: String) = AppUtils.showToast(error)
        })
    }

    /** Another user is logged in: the host game's user replaces them (a login stores its own session). */
    fun relogin(
        activity: Activity, context: Context, userName: String, nickName: String, icon: String,
        password: String, done: () -> Unit
    ) = login(activity, context, userName, nickName, icon, password, done)

    fun switchAccount(
        activity: Activity, context: Context, userName: String, nickName: String, icon: String,
        password: String, done: () -> Unit
    ) = login(activity, context, userName, nickName, icon, password, done)
}
