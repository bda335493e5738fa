/*
 * Opens a game page in a QbSdk WebView after building a signed login URL. onCreate styles the
 * window and passes loader options to QbSdk. It then derives uid, a timestamp and a sign value
 * from the stored token and hands the finished URL to configureWebView. That method sets storage,
 * cache and script options, loads the page, turns on cookies and installs a client that routes
 * links. Back presses go through a two-press exit check. The screen stays on only between onResume
 * and onPause, and the WebView is destroyed before the activity.
 */
package com.quamera.qianyou.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.atools.util.TimeUtils
import com.gushenge.core.network.api.ApiHost
import com.gushenge.core.config.DanmakuSettings
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import kotlinx.android.synthetic.main.webview.*
import java.util.HashMap
import java.util.LinkedHashMap

@Suppress("DEPRECATION")
class H5Activity : BaseActivity() {

    /**
     * Prefix that ends with gid=, so the game id must come right after it when the URL is built.
     */
    private val h5LoginUrl = "${ApiHost.getBaseUrl()}/?ct=h5login&gid="
    /**
     * Sent as the Referer header on every page load the client below takes over.
     */
    val baseUrl = "http://pay.gamehost.example"

    /**
     * 用于“连续两次按返回键退出”的逻辑的判断
     */
    private var lastBackTime = System.currentTimeMillis()

    private fun exitOnDoubleBack() {
        val now = System.currentTimeMillis()

        // Example: a press at 0 ms shows the toast; a second press at 1200 ms finishes, while one
        // at 2000 ms only shows the toast again and restarts the window.
        if (now - lastBackTime < 1500) {
            finish()
        } else {
            lastBackTime = now
            Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed() {
        exitOnDoubleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview)
        ScreenHelper.WindowStyler.applyTo(this)
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        val tbsSettings = LinkedHashMap<String, Any>()
        tbsSettings["use_speedy_classloader"] = true
        tbsSettings["use_dexloader_service"] = true
        // Options are passed to QbSdk before the WebView loads anything.
        QbSdk.initTbsSettings(tbsSettings)
        val gid = intent.getStringExtra("gid")
        val t = TimeUtils.getTimestamp()
        val uid = DanmakuSettings.instance.getToken()
        // The signed string is the token, then the timestamp, then a fixed suffix; the same t is
        // also sent in the URL as the t parameter.
        val endata = "${DanmakuSettings.instance.getToken()}${t}SIGN_SALT_PLACEHOLDER"
        val sign = AppUtils.encrypt(endata)

        // With gid 12 and t 1000 this gives ...gid=12&uid=<token>&type=1&t=1000&sign=<sign>.
        val url = "${h5LoginUrl}$gid&uid=${uid}&type=1&t=$t&sign=$sign"
        configureWebView(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(urlString: String) {

        webview.settings.apply {
            allowFileAccess = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(true)
            builtInZoomControls = true
            useWideViewPort = true
            setSupportMultipleWindows(true)
            setAppCacheEnabled(true) //开启 app cache 功能
            domStorageEnabled = true // 开启 DOM storage 功能
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            var max_db_size = java.lang.Long.MAX_VALUE

            // Long.MAX_VALUE leaves the app cache with no practical size cap.
            setAppCacheMaxSize(max_db_size)
            var appCachePath = getDir("appcache", Context.MODE_PRIVATE).path

            setAppCachePath(appCachePath)
            var databasePath = getDir("databases", Context.MODE_PRIVATE).path
            setDatabasePath(databasePath)
            val geolocationDatabasePath = getDir("geolocation", Context.MODE_PRIVATE).path
            setGeolocationDatabasePath(geolocationDatabasePath)
            pluginState = WebSettings.PluginState.ON_DEMAND

            //设置缓存
            cacheMode = WebSettings.LOAD_NO_CACHE
            // 支持通过JS打开新窗口
            javaScriptCanOpenWindowsAutomatically = true
        }


        webview.loadUrl(urlString) //加载游戏页面
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().setAcceptCookie(true)
        CookieSyncManager.getInstance().sync()

        // 允许第三方cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
        webview.setWebViewClient(object : WebViewClient() {


            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                var url = request.url.toString()
                try {
                    // Matching with contains finds these schemes anywhere in the URL; such links
                    // go to the system through ACTION_VIEW instead of loading in the page.
                    if (url.contains("weixin://") ||
                            url.contains("alipays://") ||
                            url.contains("mailto://") ||
                            url.contains("tel://")//其他自定义的scheme
                    ) {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    // If no app can take the intent, startActivity throws, and returning false
                    // lets the WebView try the URL itself.
                    return false
                }
                // Every other URL is reloaded here so the Referer header can be attached;
                // returning true stops the default load.
                val header = HashMap<String, String>()
                header["Referer"] = baseUrl
                view.loadUrl(url, header)
                return true
            }

            // String-based variant of the same routing; a null URL returns true without loading
            // anything.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let {
                    try {
                        if (url.contains("weixin://") ||
                                url.contains("alipays://") ||
                                url.contains("mailto://") ||
                                url.contains("tel://")//其他自定义的scheme
                        ) {
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }
                    val header = HashMap<String, String>()
                    header["Referer"] = baseUrl
                    view.loadUrl(url, header)
                }
                return true
            }

        })


    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on only while the game is in the foreground; onPause clears the flag
        // again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //这句代码屏幕不是一直处于常亮现象
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so it is released while the activity
        // still exists.
        webview?.run {
            destroy()
        }
        super.onDestroy()
    }
}
