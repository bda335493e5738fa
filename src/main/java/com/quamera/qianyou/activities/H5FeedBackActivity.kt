/*
 * Shows a feedback web page for the signed-in user inside a platform WebView with pull-to-refresh.
 * onCreate must call initData before initView, because initData builds feedbackUrl from the stored
 * token and initView loads it. initView sets the web options and wires the refresh layout to
 * reload the page. It also installs clients that hide the page header after each load and route
 * links. Back walks the WebView history before it closes the activity.
 */
package com.quamera.qianyou.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.network.api.ApiHost
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import kotlinx.android.synthetic.main.act_browser.*
import org.jetbrains.anko.browse
import java.util.HashMap

class H5FeedBackActivity : AppCompatActivity() {


    private var pageTitle: String? = null

    private var feedbackUrl: String? = null


    private fun initData() {
        val intent = this.intent
        // The token is appended as the token query parameter, so each visit carries the current
        // stored token.
        feedbackUrl = "https://www.gamefeedback.example/api/app/v3/?ct=app&ac=feedback&token=" + DanmakuSettings.instance.getToken()

        // Read from the intent for onReceivedTitle; the visible title is fixed to the feedback
        // label below.
        pageTitle = intent.getStringExtra(CoreConfig.IntentKeys.getTitleKey())

        feedbackUrl.toString()
        titleView.setText("意见反馈")

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        webview.settings.run {
            allowFileAccess = false
            setSupportZoom(true)
            builtInZoomControls = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            setDatabaseEnabled(true) // 开启数据库存储

            mediaPlaybackRequiresUserGesture = false
            javaScriptEnabled = true
        }



        webview.loadUrl(feedbackUrl ?: "")
        feedbackUrl + ""

        root.apply {
            setOnRefreshListener {
                //重新加载页面即可
                webview.reload()
                // The spinner is cleared right after the reload starts, not when loading finishes.
                isRefreshing = false
            }
        }


        webview.let {
            it.setWebChromeClient(object : WebChromeClient() {

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    if (newProgress == 100) {
                        root.isRefreshing = false
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    if (pageTitle == "隐私政策") {
                    } else if (pageTitle == "注册协议") {
                    }

                }
            })
            it.setWebChromeClient(AlertChromeClient())
            it.setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Runs after every page load, hiding the element with id j_page_header each
                    // time.
                    view.loadUrl("javascript:(function() {document.getElementById(\"j_page_header\").style.display='none';})()")
                    super.onPageFinished(view, url)
                }

                // The platform's default handling cancels the load on a certificate error.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // 证书错误时不继续加载
                    super.onReceivedSslError(view, handler, error)
                }

                // Links with the wpa1 host are checked first and sent to another app; otherwise
                // the http branch below would keep them inside the page.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // QQ客服链接交给系统打开
                    if (url.contains("https://wpa1.qq.com/")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                    try {
                        // This also matches https; anything without http, such as a custom scheme,
                        // goes to browse, which opens it outside the WebView.
                        if (url.contains("http")) {
                            val header = HashMap<String, String>()
                            header["Referer"] = ApiHost.getBaseUrl()
                            view.loadUrl(url, header)
                        } else {
                            this@H5FeedBackActivity.browse(url)
                        }
                        return true
                    } catch (e: Exception) {
                        // If handing the URL off fails, returning false lets the WebView attempt
                        // the load itself.
                        return false
                    }
                }
            })
        }

    }

    override fun onBackPressed() {
        // Back steps through page history first and closes the activity only when none is left.
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.WindowStyler.setImmersive(this, true)
        setContentView(R.layout.act_browser)
        initData()

        initView()
    }
}
