/*
 * Shows a game's title, image and price taken from intent extras, then opens a purchase page in a
 * WebView built from the user id and the game id. The page talks back through JavaScript alerts:
 * one message is silently dismissed, a success message opens the main screen on page index 3 and
 * closes this one, and any other message is shown as a toast. Links starting with http are
 * reloaded inside the WebView with a Referer header, and all other links are handed to browse.
 * initUI must run before initView, because the page address uses gameId.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gushenge.core.network.api.ApiHost
import com.gushenge.core.config.DanmakuSettings
import com.makeramen.roundedimageview.RoundedImageView
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.loadImageWithAppContext

import org.jetbrains.anko.browse

class BuyGameYiYuanActivity : BaseActivity() {
    private var url: String? = null
    private var zfData:String=""
    private  var title:String = ""
    private  var imageUrl: String = ""
    private  var price: String = ""
    private  var gameId: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {

        // gameId is read here, so it holds the extra only when initUI has already run.
        url = "https://www.h5portal.example/?ct=appfl&ac=user_h5p_1y&money=30&user_id="+ DanmakuSettings.getUserId()+"==&game_id="+gameId


        val settings = findViewById<WebView>(R.id.webview_test).settings
        settings.allowFileAccess = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        // The load starts before the chrome and view clients below are attached.
        findViewById<WebView>(R.id.webview_test).loadUrl(this@BuyGameYiYuanActivity.url ?: "")
        url + ""

        findViewById<WebView>(R.id.webview_test).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The swipe-refresh spinner stops only when progress reaches 100.
                if (newProgress == 100){
                    findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing=false
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            // Every branch cancels the result and returns true, so the page's alert call returns
            // without a native dialog.
            override fun onJsAlert(view: WebView?, url: String?, msg: String?, result: JsResult?): Boolean {
                if (msg == "中奖记录") {

                    result?.cancel()
                    return true

                }
                // The new activity gets FLAG_ACTIVITY_NEW_TASK and pageIndex 3, and this screen
                // finishes.
                if (msg == "zfcg") {

                    result?.cancel()
                    val intent = Intent(this@BuyGameYiYuanActivity, MainQianYouActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("pageIndex", 3)
                    startActivity(intent)
                    finish()
                    return true
                }
                msg?.let { AppUtils.showToast(it) }
                result?.cancel()

                return true
            }

        }

        findViewById<WebView>(R.id.webview_test).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The injected script hides the element with id j_page_header after each page
                // finishes. If the page has no such element, the script fails inside the page and
                // nothing is hidden.
                view.loadUrl("javascript:(function() {document.getElementById(\"j_page_header\").style.display='none';})()")
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            // Returning true stops the WebView's own handling. If loading or browse throws, false
            // is returned and the WebView loads the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    if (url.startsWith("http")) {
                        val header = HashMap<String, String>()
                        header["Referer"] = ApiHost.getBaseUrl()
                        view.loadUrl(url, header)
                    } else {
                        browse(url)
                    }

                } catch (e: Exception) {
                    return false
                }
                return true
            }
        }
    }

    fun initUI(){
        // The !! operator throws if any of titles, img, price or gameId is missing, so callers
        // must supply all four.
        title = intent.getStringExtra("titles")!!
        imageUrl = intent.getStringExtra("img")!!
        price = intent.getStringExtra("price")!!
        gameId = intent.getStringExtra("gameId")!!
        findViewById<TextView>(R.id.tvTitles).text = title
        findViewById<RoundedImageView>(R.id.ivImage).loadImageWithAppContext(imageUrl)
        findViewById<TextView>(R.id.price).text = "\uffe5$price"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initUI and initView look up their views by id.
        setContentView(R.layout.buy_game_aiwan)
        initUI()
        initView()
    }
}
