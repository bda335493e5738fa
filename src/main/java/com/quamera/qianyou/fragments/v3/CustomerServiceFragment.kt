/*
 * Shows the customer-service web page in a WebView under a fixed title bar. updateTitleBar builds
 * a signed page address from the current token and time and sets the title; it runs on view
 * creation, on each resume and on every hide/show change. setupWebView loads url only once, right
 * after the first updateTitleBar in onViewCreated, so that order is needed for url to be set
 * before loading. Pull-to-refresh reloads the current page, JavaScript alerts are turned into app
 * actions, and http(s) links stay inside the WebView with a Referer header while other schemes go
 * to an outside handler.
 */
package com.quamera.qianyou.fragments.v3

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gushenge.atools.util.TimeUtils
import com.gushenge.core.network.api.ApiHost
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.ZJLSActivity
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

import kotlinx.android.synthetic.main.act_browser.*

import org.jetbrains.anko.support.v4.browse

class CustomerServiceFragment : ViewCacheFragment() {

    /**
     * Set by updateTitleBar; while it is still null, loadUrl gets an empty string.
     */
    private var url: String? = null
    private var title: String? = null
    private var ready: Boolean = false

    /**
     * 生成客服地址并设置标题
     */
    @SuppressLint("SetTextI18n")
    private fun updateTitleBar() {
        // The same t goes into both the sign and the query string, so both must come from this one
        // read.
        val t = TimeUtils.currentTime()
        val sign: String
        // The digest input is the token, then the time, then a fixed salt, joined in exactly that
        // order.
        sign = AppUtils.digest(DanmakuSettings.getToken() + t + "YOUR_SIGN_SALT")
        url = "https://www.gamebox.example/api/app/v3/?ct=app&ac=kefu&token=" + DanmakuSettings.getToken() + "&t=" + t + "&sign=" + sign
        title = "客服"
        titleView.setText(title ?: "")
        // The close icon sits inside the title view and stays hidden for this screen.
        titleView.findViewById<ImageView>(R.id.close).visibility = View.GONE
    }

    /**
     * 设置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val websettings = webview.getSettings()
        //允许加载本地文件html  file协议
        websettings.setAllowFileAccess(true)
        //允许对网页进行放大或缩小。
        websettings.setSupportZoom(true)
        //设置是否应该使用其内置的缩放机制。
        websettings.setBuiltInZoomControls(true)


        //不使用缓存
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        //WebView内置的数据库已经被开启。
        websettings.setDomStorageEnabled(true)
        //Webview的数据库被启用。
        websettings.setDatabaseEnabled(true)
        //用户手势是否可以播放媒体
        websettings.setMediaPlaybackRequiresUserGesture(false)

        //启动JS功能 ↓
        websettings.setJavaScriptEnabled(true)


        //加载webview
        webview.loadUrl(url ?: "")
        // The spinner is switched off as soon as the reload starts, so it does not wait for the
        // page to finish.
        root.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                webview.reload()
                root.setRefreshing(false)
            }
        })
        webview.setWebChromeClient(object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    root.setRefreshing(false)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (this@CustomerServiceFragment.title == "隐私政策") {
                } else if (this@CustomerServiceFragment.title == "注册协议") {
                }
            }
        }
        )
        webview.setWebChromeClient(object : WebChromeClient() {
            // Every alert is cancelled and true is returned, so the WebView never shows its own
            // dialog. The message text alone chooses the action: "中奖记录" opens ZJLSActivity, and
            // any other non-null text goes to AppUtils.showMessage.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                when (message) {
                    "中奖记录" -> {
                        result?.cancel()
                        // When the fragment has no context, the safe call skips starting the
                        // activity.
                        context.let {
                            it?.startActivity<ZJLSActivity>()
                        }
                        return true
                    }
                    else -> {
                        if (message != null) {
                            AppUtils.showMessage(message)
                        }
                    }
                }
                result?.cancel()
                return true
            }
        })

        //客户端（WebView）处理页面通知的主要方法。
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                //隐藏页面头部
                view.loadUrl("javascript:(function() {document.getElementById(\"j_page_header\").style.display='none';})()")
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // On any certificate error the load is stopped.
                handler?.cancel()
            }

            // startsWith("http") matches both http and https. Example: an https link is loaded
            // here with Referer set to ApiHost.getHost() and returns true. A tel: link goes to
            // browse and also returns true. False, which lets the WebView load the URL itself, is
            // returned only when browse or the load throws.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {


                try {
                    if (url.startsWith("http")) {
                        val extraHeaders = HashMap<String, String>()
                        extraHeaders["Referer"] = ApiHost.getHost()
                        view.loadUrl(url, extraHeaders)
                        return true
                    }
                    browse(url)
                } catch (e: Exception) {
                    return false
                }

                return true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.act_browser, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        updateTitleBar()
    }

    override fun onResume() {
        super.onResume()
        updateTitleBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitleBar()
        setupWebView()
    }

}
