package com.quamera.qianyou.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.atools.util.TimeUtils
import com.gushenge.core.CoreApplication
import com.gushenge.core.beans.Small
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.api.ApiClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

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

    /**
     * Whether a user is logged in; if not, opens the login screen. The screens are started by their
     * registered class names, so that this shared helper needs none of them to be built.
     */
    @JvmStatic
    fun checkLogin(context: Context?): Boolean {
        if (!isLogin()) open(context, LOGIN)
        return isLogin()
    }

    @JvmStatic
    fun checkLogin(): Boolean = checkLogin(null)

    @JvmStatic
    fun checkLogin(fragment: Fragment): Boolean = checkLogin(fragment.context)

    @JvmStatic
    fun checkLoginFragment(fragment: Fragment): Boolean = checkLogin(fragment.context)

    /** Runs the action on a click once a user is logged in (the login screen opens otherwise). */
    @JvmStatic
    fun bindLoginClick(view: View, activity: Activity, action: () -> Unit) =
        view.setOnClickListener { if (checkLogin(activity)) action() }

    @JvmStatic
    fun bindClick(view: View, activity: Activity, action: () -> Unit) = bindLoginClick(view, activity, action)

    /** Opens the detail page of the game with this id (the page reads the id from DanmakuSettings). */
    @JvmStatic
    fun openGameDetail(context: Context?, gid: String?) {
        DanmakuSettings.setGid(gid ?: "")
        open(context, GAME_DETAIL)
    }

    @JvmStatic
    fun openGameDetail(fragment: Fragment, gid: String?) = openGameDetail(fragment.context, gid)

    @JvmStatic
    fun openGame(context: Context?, gid: String?) = openGameDetail(context, gid)

    @JvmStatic
    fun openDetail(context: Context?, gid: String?) = openGameDetail(context, gid)

    @JvmStatic
    fun openDetail(fragment: Fragment, gid: String?) = openGameDetail(fragment.context, gid)

    @JvmStatic
    fun toGameDetail(context: Context?, gid: String?) = openGameDetail(context, gid)

    @JvmStatic
    fun startGameDetail(fragment: Fragment, gid: String?) = openGameDetail(fragment.context, gid)

    /** A server in the opening list belongs to a game: opens that game's page. */
    @JvmStatic
    fun openServerDetail(context: Context?, gid: String?) = openGameDetail(context, gid)

    /** A video belongs to a game: opens that game's page. */
    @JvmStatic
    fun openVideoDetail(fragment: Fragment, gid: String?) = openGameDetail(fragment.context, gid)

    /** Shows the images (uris or urls) full-width, from the one at the position; a tap closes. */
    @JvmStatic
    fun previewImages(context: Context?, images: List<*>, position: Int) {
        if (context == null || position !in images.indices) return
        val image = ImageView(context)
        image.adjustViewBounds = true
        Glide.with(context).load(images[position]).into(image)
        val dialog = AlertDialog.Builder(context).setView(image).create()
        image.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Offers the page to the share board (the share service reports whether it is available). */
    @JvmStatic
    fun share(fragment: Fragment, title: String?, description: String?, image: String?, url: String) {
        val web = UMWeb(url)
        web.setTitle(title ?: "")
        web.setDescription(description ?: "")
        web.setThumb(UMImage(fragment.requireContext(), image ?: ""))
        ShareAction(fragment.requireActivity()).withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA) {}
                override fun onResult(platform: SHARE_MEDIA) = showToast("分享成功")
                override fun onError(platform: SHARE_MEDIA, t: Throwable) = showToast(t.message)
                override fun onCancel(platform: SHARE_MEDIA) = showToast("分享取消")
            })
            .open()
    }

    /** Lets the user pick one of the roles (Small.Data) in a list; hands on its index. */
    @JvmStatic
    fun showPicker(activity: Activity, roles: ArrayList<BaseNode>, picked: (Int) -> Unit) {
        val names = roles.map { (it as? Small.Data)?.let { role -> "${role.gname} ${role.role_name}" } ?: "" }
        AlertDialog.Builder(activity).setItems(names.toTypedArray()) { _, index -> picked(index) }.show()
    }

    /** The look of the one-click login page (the service's own). */
    @JvmStatic
    fun customAuthUi(activity: Activity): JVerifyUIConfig = JVerifyUIConfig.Builder().build()

    private const val LOGIN = "com.quamera.qianyou.activities.LoginActivity"
    private const val GAME_DETAIL = "com.quamera.qianyou.activities.GameDetailActivity"

    private fun open(context: Context?, activity: String) {
        val from = context ?: CoreApplication.context
        val intent = Intent().setClassName(from.packageName, activity)
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    /** A game's name as the lists show it: cut at its first "（", else at its first "-" (as QiGameFragment's grid cuts it). */
    @JvmStatic
    fun formatText(name: String?): String = (name ?: "").let { it.substringBefore(if ("（" in it) "（" else "-") }

    /** The same display name as formatText (the strategy lists' caption). */
    @JvmStatic
    fun formatTime(name: String?): String = formatText(name)
}
