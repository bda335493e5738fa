package com.quamera.qianyou.utils

import android.widget.Toast
import com.gushenge.core.CoreApplication
import com.gushenge.core.config.DanmakuSettings

/**
 * The app's shared helpers: messages, the login state, opening screens.
 */
object AppUtils {

    /** Shows a short toast; a null or blank text shows nothing. */
    @JvmStatic
    fun showToast(text: String?) {
        if (text.isNullOrBlank()) return
        Toast.makeText(CoreApplication.context, text, Toast.LENGTH_SHORT).show()
    }

    /** Whether a user is logged in. */
    @JvmStatic
    fun isLogin(): Boolean = DanmakuSettings.uid.isNotEmpty()

    /** The MD5 of the text, as 32 lowercase hex digits (the requests' signatures). */
    @JvmStatic
    fun md5(text: String): String = com.quamera.qianyou.api.ApiClient.md5Hex(text)
}
