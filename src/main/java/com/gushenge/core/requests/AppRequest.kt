package com.gushenge.core.requests

import com.gushenge.core.beans.AppConfig
import com.gushenge.core.beans.Launch
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.network.CoreHttp
import com.quamera.qianyou.http.bean.UpdateBean

/** The app itself: its registration with the platform, the splash advert, its configuration, updates. */
object AppRequest {
    /** Registers this install under the app's [key]; [done] once the platform knows it. */
    fun initialize(key: String, done: () -> Unit) =
        CoreHttp.get("app", "init", mapOf("key" to key, "device" to DanmakuSettings.deviceId)) { done() }

    /** The same registration, as the second shell calls it. */
    fun verify(key: String, done: () -> Unit) = initialize(key, done)

    /** The splash advert. */
    fun getLaunch(back: Launch.() -> Unit) = CoreHttp.get("app", "launch") { it.data<Launch>().back() }

    /** The app's configuration, to [listener]; [onError] when it can't be had. */
    fun getAppConfig(listener: (AppConfig) -> Unit, onError: () -> Unit = {}) =
        CoreHttp.get("app", "config", error = { onError() }) { listener(it.data()) }

    /** [onNew] with the newer version when the server has one above [versionCode]. */
    fun checkUpdate(versionCode: Int, onNew: (UpdateBean) -> Unit, onError: (String) -> Unit = {}) =
        CoreHttp.get("app", "update", mapOf("version_code" to versionCode), onError) {
            if (it.dataJson?.isJsonObject == true) onNew(it.data())
        }
}
