package com.gushenge.core.config

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import com.gushenge.core.CoreApplication
import org.json.JSONObject

/**
 * The app's stored settings and session: the logged-in user, the current game, app config flags and
 * screen states, kept in the application's shared preferences.
 */
object DanmakuSettings {
    val instance: DanmakuSettings get() = this

    private val prefs: SharedPreferences
        get() = CoreApplication.context.getSharedPreferences("danmaku_settings", Context.MODE_PRIVATE)

    private fun string(key: String, default: String = "") = prefs.getString(key, default) ?: default
    private fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
    private fun flag(key: String, default: Boolean) = prefs.getBoolean(key, default)
    private fun putFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    // ---- session: the logged-in user ("" when logged out)
    /** The user id; "" when no session token is held (logged out). */
    val uid: String @JvmName("uidValue") get() = if (token.isEmpty()) "" else string("uid")
    val userId: String @JvmName("userIdValue") get() = uid
    fun uid(): String = uid
    fun getUid(): String = uid
    fun getUserId(): String = uid
    fun userName(): String = string("user_name")
    fun getUserName(): String = userName()
    var token: String
        @JvmName("tokenValue") get() = string("token")
        set(value) = put("token", value)
    fun getToken(): String = token
    fun saveToken(value: String) = put("token", value)

    /** Stores the session the server answered a login with. */
    fun saveUser(uid: String, userName: String, token: String) {
        prefs.edit().putString("uid", uid).putString("user_name", userName).putString("token", token).apply()
    }

    /** Forgets the session (logout). */
    fun clearUser() = saveUser("", "", "")

    /** A settings update from the server: a JSON object whose uid, user_name and token replace the session's. */
    fun updateDanmakuSettings(data: String?) {
        val json = runCatching { JSONObject(data ?: "") }.getOrNull() ?: return
        saveUser(json.optString("uid", uid), json.optString("user_name", userName()), json.optString("token", token))
    }

    fun saveAccount(account: String) = put("account", account)
    fun savedAccount(): String = string("account")
    fun savePassword(password: String) = put("password", password)
    fun setPassword(password: String) = savePassword(password)
    fun savedPassword(): String = string("password")

    // ---- this device and install
    val deviceId: String
        get() = string("device_id").ifEmpty { java.util.UUID.randomUUID().toString().also { put("device_id", it) } }
    val channel: String get() = string("channel", "qianyou")
    fun setMode(mode: Int) = prefs.edit().putInt("mode", mode).apply()

    /** How many times the app has started before this start (0 = first start). */
    fun startupFlag(): Int {
        val count = prefs.getInt("startups", 0)
        prefs.edit().putInt("startups", count + 1).apply()
        return count
    }

    // ---- the game and article shown
    var gid: String
        get() = string("gid")
        @JvmName("gidValue") set(value) = put("gid", value)
    val gameId: String @JvmName("gameIdValue") get() = gid
    fun getGameId(): String = gid
    fun setGid(value: String) { gid = value }
    fun saveGid(value: String) { gid = value }
    fun setArticleId(id: String) = put("article_id", id)
    fun setSearchKey(key: String) = put("search_key", key)
    fun getSearchKey(): String = string("search_key")
    fun getExtraValue(): String = string("extra_value", "1")

    // ---- app config from the server
    fun saveIndexTop(json: String) = put("index_top", json)
    fun getIndexTopJson(): String = string("index_top", "[]")
    fun saveOneLogin(value: Any?) = put("onelogin", value?.toString() ?: "")
    fun saveQqLogin(value: Any?) = put("qqlogin", value?.toString() ?: "")
    fun saveWxLogin(value: Any?) = put("wxlogin", value?.toString() ?: "")
    fun oneClickEnabled(): Boolean = string("onelogin") == "1"
    fun qqLoginVisible(): Boolean = string("qqlogin") == "1"
    fun wxLoginVisible(): Boolean = string("wxlogin") == "1"
    fun isQqLoginEnabled(): Boolean = qqLoginVisible()
    fun isWxLoginEnabled(): Boolean = wxLoginVisible()

    // ---- screen states
    fun isPactAgreed(): Boolean = flag("pact_agreed", false)
    fun setPactAgreed(agreed: Boolean) = putFlag("pact_agreed", agreed)
    fun isLightStatusBar(): Boolean = flag("light_status_bar", false)
    fun setCollapsed(collapsed: Boolean) = putFlag("light_status_bar", collapsed)
    fun isMobileNetworkTipEnabled(): Boolean = flag("mobile_network_tip", true)
    fun setColor(color: Int) = prefs.edit().putInt("color", color).apply()
    fun setVideoHidden(hidden: Boolean) = putFlag("video_hidden", hidden)
    fun isPaused(): Boolean = flag("video_hidden", false)
    fun isEnabled(): Boolean = !isPaused()
    fun isDanmakuEnabled(): Boolean = flag("danmaku", true)
    fun setDanmakuEnabled(enabled: Boolean) = putFlag("danmaku", enabled)
    fun setting(orientation: Int) = prefs.edit().putInt("orientation", orientation).apply()
    var titleBarColor: Int
        get() = prefs.getInt("title_bar_color", Color.WHITE)
        set(value) = prefs.edit().putInt("title_bar_color", value).apply()
}
