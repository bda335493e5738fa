/*
 * Shows a purchase screen for one game. It reads the title, image and price from the launching
 * intent, displays them, and loads a payment page in a WebView with the price URL-encoded into the
 * query. initUI must run before initView, because initView builds the page link from gamePrice.
 * JavaScript alerts from the page are intercepted: one specific message opens ZJLSActivity, and
 * any other message is passed to AppUtils.showMessage. http(s) navigations are reloaded in the
 * same view with a Referer header, and after every page load a script hides the page header
 * element.
 */
package com.quamera.qianyou.activities.qianyou.ui.activity

import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.gushenge.core.network.api.ApiHost
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.ZJLSActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.quamera.qianyou.utils.startActivity

import kotlinx.android.synthetic.main.buy_game_aiwan.*

import org.jetbrains.anko.browse

class BuyGameAiWanActivity : BaseActivity() {

  /**
   * Stays null until initView builds it from gamePrice.
   */
  private var link: String? = null;

  private var gId: String = ""
  private var gameTitle: String = ""
  private var gameImg: String = ""
  private var gamePrice: String = ""

  private fun initView() {
    // Uri.encode keeps characters such as spaces or '&' in the price from breaking the query; for
    // example "1 0" becomes "1%200".
    link = "https://www.portal.example/?ct=appnew&ac=h5p&money=" + Uri.encode(gamePrice)
    webview_test.settings.setAllowFileAccess(true)
    webview_test.settings.setSupportZoom(true)
    webview_test.settings.setBuiltInZoomControls(true)
    webview_test.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
    webview_test.getSettings().setJavaScriptEnabled(true)

    webview_test.getSettings().setDomStorageEnabled(true)

    webview_test.getSettings().setDatabaseEnabled(true)

    webview_test.getSettings().setMediaPlaybackRequiresUserGesture(false)

    webview_test.loadUrl(link ?: "")

    webview_test.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Clears the refresh indicator on root only when loading reaches 100.
        if (newProgress == 100) {
          root.isRefreshing = false
        }
      }

      override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
      }

      override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
      ): Boolean {

        // A null message falls into else, where let skips showing it but the alert is still
        // cancelled.
        when (message) {
          "中奖记录" -> {
            // Cancelling and returning true marks the alert as handled, so WebView shows no dialog
            // of its own.
            result?.cancel()
            startActivity(ZJLSActivity::class.java)
            return true
          }

          else -> {
            message?.let { AppUtils.showMessage(it) }
            result?.cancel()
            return true
          }
        }
      }
    }

    webview_test.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        // Runs as a javascript: URL in the finished page. If the page has no element with this id,
        // getElementById returns null and the script fails inside the page only.
        val css =
          "javascript:(function() {document.getElementById(\"j_page_header\").style.display='none';})()"
        view.loadUrl(css)
        super.onPageFinished(view, url)
      }

      override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
      ) {
        // the default handling cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error)
      }

      // Returning true means the app took over the navigation. Both http and https match the
      // prefix, and reloading with extra headers sends the Referer. Other schemes go to browse.
      // Any exception returns false, so the WebView loads the URL itself.
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return try {
          if (url.startsWith("http")) {
            val extraHeaders = HashMap<String, String>()
            extraHeaders.put("Referer", ApiHost.referer())
            view.loadUrl(url, extraHeaders)
          } else {
            this@BuyGameAiWanActivity.browse(url)
          }
          true
        } catch (e: Exception) {
          false
        }
      }
    }
  }

  fun initUI() {
    // The !! makes all three extras required; a missing one throws when the screen is created.
    gameTitle = intent.getStringExtra("titles")!!
    gameImg = intent.getStringExtra("img")!!
    gamePrice = intent.getStringExtra("price")!!

    tvTitles.text = gameTitle
    ivImage.loadImageWithAppContext(gameImg)
    price.text = "￥${gamePrice}"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.buy_game_aiwan)
    // gamePrice must be set here before initView reads it.
    initUI()
    initView()
  }
}
