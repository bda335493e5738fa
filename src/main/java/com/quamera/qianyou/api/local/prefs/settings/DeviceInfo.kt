package com.quamera.qianyou.api.local.prefs.settings

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.gushenge.core.CoreApplication
import com.gushenge.core.config.CoreConfig

/**
 * This device's id and the switches the app keeps for it, in the application's shared preferences.
 */
object DeviceInfo {
    private val prefs
        get() = CoreApplication.context.getSharedPreferences("device_info", Context.MODE_PRIVATE)

    private fun flag(key: String) = prefs.getBoolean(key, false)
    private fun putFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** The Android id of this device ("" when the system gives none). */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(CoreApplication.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The salt appended to the signed request parameters. */
    fun signSuffix(): String = CoreConfig.appKey.key

    /** The channel flag of the user center ("0" from the channel switch sets it). */
    fun setFlag(value: Boolean) = putFlag("flag", value)

    /** Whether the buy row of the game accounts is hidden. */
    fun isBuyHidden(): Boolean = flag("buy_hidden")
    fun setBuyHidden(hidden: Boolean) = putFlag("buy_hidden", hidden)

    /** Whether login is by password (else by code). */
    fun isPasswordLogin(): Boolean = flag("password_login")
    fun setPasswordLogin(enabled: Boolean) = putFlag("password_login", enabled)
}
