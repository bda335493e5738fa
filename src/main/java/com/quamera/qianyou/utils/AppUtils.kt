package com.quamera.qianyou.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Vibrator
import android.util.Log
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.gushenge.atools.util.TimeUtils
import com.gushenge.core.CoreApplication
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.api.ApiClient

/**
 * The app's shared helpers: messages, the login state, clipboard, loading dialogs, opening screens.
 */
object AppUtils {

    /** Shows a short toast; a null or blank text shows nothing. */
    @JvmStatic
    fun showToast(text: String?) {
        if (text.isNullOrBlank()) return
        Toast.makeText(CoreApplication.context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun toast(text: Any?) = showToast(text?.toString())

    @JvmStatic
    fun showMessage(text: String?) = showToast(text)

    @JvmStatic
    fun showTip(text: String?) = showToast(text)

    /** Whether a user is logged in. */
    @JvmStatic
    fun isLogin(): Boolean = DanmakuSettings.uid.isNotEmpty()

    @JvmStatic
    fun isLogin(context: Context?): Boolean = isLogin()

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = isLogin()

    @JvmStatic
    fun isLoggedIn(fragment: Fragment): Boolean = isLogin()

    /** The current time in seconds, as the server's URLs take it. */
    @JvmStatic
    fun timestamp(): Long = TimeUtils.currentTime()

    @JvmStatic
    fun getTime(): Long = TimeUtils.currentTime()

    @JvmStatic
    fun getTimestamp(): Long = TimeUtils.currentTime()

    /** Puts the text on the clipboard. */
    @JvmStatic
    fun copyText(text: String?) {
        val clipboard = CoreApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    @JvmStatic
    fun copyToClipboard(text: String?) = copyText(text)

    /** The uri of one of the app's drawables, for lists of image uris. */
    @JvmStatic
    fun drawableUri(context: Context, res: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(res.toString())
        .build()

    @JvmStatic
    fun resourceUri(context: Context, res: Int): Uri = drawableUri(context, res)

    /** A "loading" dialog, not shown yet. */
    @JvmStatic
    fun createLoadingDialog(context: Context): AlertDialog =
        AlertDialog.Builder(context).setView(ProgressBar(context)).setCancelable(false).create()

    /** A "loading" dialog, shown. */
    @JvmStatic
    fun showLoading(context: Context): AlertDialog = createLoadingDialog(context).apply { show() }

    @JvmStatic
    fun showLoading(fragment: Fragment): AlertDialog = showLoading(fragment.requireContext())

    @JvmStatic
    fun showLoadingDialog(activity: Activity): AlertDialog = showLoading(activity)

    @JvmStatic
    fun vibrate(context: Context, ms: Int) {
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(ms.toLong())
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = phone != null && Regex("1\\d{10}").matches(phone)

    /** Records a usage event of the app (analytics services are not rebuilt here: it is logged). */
    @JvmStatic
    fun reportEvent(context: Context, event: String) {
        Log.i("AppUtils", "event $event")
    }

    @JvmStatic
    fun initialize(activity: Activity, event: String) = reportEvent(activity, event)

    /** The MD5 of the text, as 32 lowercase hex digits (the requests' signatures). */
    @JvmStatic
    fun md5(text: String): String = ApiClient.md5Hex(text)

    @JvmStatic
    fun sign(text: String): String = md5(text)

    @JvmStatic
    fun getSign(text: String): String = md5(text)

    @JvmStatic
    fun digest(text: String): String = md5(text)

    /** The text AES-encrypted the way the server's parameters take it. */
    @JvmStatic
    fun encrypt(text: String): String = ApiClient.encrypt(text)

    @JvmStatic
    fun encode(text: String): String = ApiClient.encrypt(text)
}
