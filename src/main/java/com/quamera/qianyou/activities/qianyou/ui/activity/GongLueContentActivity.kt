/*
 * Shows one guide article in a WebView. The article id, game id, game title, heading and a close
 * flag come from the launching intent. Two buttons open the appraisal and benefit screens for the
 * same gid. Pull-to-refresh reloads the page, and back walks the WebView history before it
 * finishes the screen. After each page load a script hides the page header element, and http(s)
 * navigations reload in place with a Referer header. When the close flag is set, onRestart
 * finishes the screen, so it closes when the user comes back to it from another screen.
 */
package com.quamera.qianyou.activities.qianyou.ui.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.gushenge.core.config.CoreConfig
import com.gushenge.core.network.api.ApiHost
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.AppraiseQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.GameQianYouActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

import kotlinx.android.synthetic.main.act_gongluecontent.*

import org.jetbrains.anko.browse

class GongLueContentActivity : BaseActivity() {

  /**
   * Holds the "tribalId" extra, which is used as the article id in the content URL.
   */
  private var link: String? = null
  private var name: String? = null
  /**
   * Read under the CoreConfig key; when true, onRestart closes the screen.
   */
  private var canClose: Boolean = false
  var gid: String = ""
  var gameTitle: String = ""

  private fun initData() {
    intent.apply {
      link = getStringExtra("tribalId")
      // If the extra is missing, toString() on null yields the text "null", not an empty string.
      gid = getStringExtra("gid").toString()
      gameTitle = getStringExtra("gameTitle").toString()
     val htmlStr= link.toString()
      name = getStringExtra("title")
      // Shows the intent title right away; onReceivedTitle may replace it with the page title.
      titleView.setText(name ?: "")
      canClose = getBooleanExtra(CoreConfig.IntentKeys.canCloseKey(), false)
    }
    //评测轻游
    appraiseTv.setOnClickListener {
      // Passes both gid and gameTitle as extras.
      startActivity(AppraiseQianYouActivity::class.java, "gid" to gid, "gameTitle" to gameTitle)
    }
    //福利减充
    fuliTv.setOnClickListener {
      startActivity(GameQianYouActivity::class.java, "gid" to gid)
    }

  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun initView() {
    webview.settings.setAllowFileAccess(true)
    webview.settings.setSupportZoom(true)
    webview.settings.setBuiltInZoomControls(true)
    webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    webview.getSettings().setDomStorageEnabled(true)
    webview.getSettings().setDatabaseEnabled(true)
    webview.getSettings().setMediaPlaybackRequiresUserGesture(false)

    // This later call overrides the earlier true, so the built-in zoom controls end up disabled.
    webview.getSettings().setBuiltInZoomControls(false)
    //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
    webview.getSettings().setJavaScriptEnabled(true)
    webview.loadUrl("https://www.portal.example/?ct=appnew&ac=get_gonglue_content&id=${Uri.encode(link)}")
    // The indicator is cleared immediately after reload starts, and again when progress reaches
    // 100.
    root.setOnRefreshListener {
      webview.reload()
      root.isRefreshing = false
    }
    webview.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) {
          root.isRefreshing = false
        }
      }

      override fun onReceivedTitle(view: WebView?, title: String?) {
        // The page title replaces the heading, except for the two named documents, which keep the
        // title from the intent.
        if (name != "隐私政策" && name != "注册协议") titleView.setText(title ?: "")
        super.onReceivedTitle(view, title)
      }

      override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
      ): Boolean {

        when (message) {
          "中奖记录" -> {
            // This message is dismissed silently; unlike in else, nothing is shown.
            result?.cancel()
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

    webview.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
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

      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return try {
          // Both http and https match the prefix; reloading with extra headers sends the Referer.
          // Other schemes go to browse. Any exception returns false, so the WebView loads the URL
          // itself.
          if (url.startsWith("http")) {
            val extraHeaders = HashMap<String, String>()
            extraHeaders.put("Referer", ApiHost.referer())
            view.loadUrl(url, extraHeaders)

          } else {
            this@GongLueContentActivity.browse(url)
          }
          true
        } catch (e: Exception) {
          false
        }
      }
    }
  }

  override fun onBackPressed() {
    // Back goes through the WebView history and finishes the screen only on the first page.
    if (webview.canGoBack()) webview.goBack() else finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.act_gongluecontent)
    initData()
    initView()
  }

  /**
   * onRestart runs when the user returns after the activity was stopped, for example from a screen
   * it launched.
   */
  override fun onRestart() {
    super.onRestart()
    if (canClose) {
      finish()
    }
  }
}
