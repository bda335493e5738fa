/*
 * Shows a web page in a WebView, taking the URL, the title and a finish-on-restart flag from the
 * launching intent. onCreate calls initData before initView because initView loads the url that
 * initData fills in. The chrome client ends the refresh spinner, copies page titles into titleView
 * and turns JavaScript alerts into toasts or a jump to ZJLSActivity. The web client hides one page
 * element after each load and decides where links open. Back steps through the WebView history
 * before closing the activity.
 */
package com.quamera.qianyou.activities

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.gushenge.core.network.api.ApiHost
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.act_browser.*
import org.jetbrains.anko.browse

class BrowserActivity : BaseActivity() {
    private var url: String? = null
    private var title: String? = null
    private var finishOnRestart = false

    private fun initData() {
        intent.run {
            url = getStringExtra(IntentKeys.url)
            title = getStringExtra(IntentKeys.title)
            url.toString()
            titleView.setText(title ?: "")
            // Defaults to false; when true, onRestart closes the activity as soon as the user
            // comes back to it.
            finishOnRestart = getBooleanExtra(IntentKeys.finishOnRestart,false)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        webview.settings.apply {
            setAllowFileAccess(true)
            setSupportZoom(true)
            setBuiltInZoomControls(true)
            setCacheMode(WebSettings.LOAD_NO_CACHE)
            domStorageEnabled = true
            databaseEnabled = true
            mediaPlaybackRequiresUserGesture = false
            javaScriptEnabled = true
        }
        // With no url extra this loads an empty string.
        webview.loadUrl(url ?: "")
        url + ""
        root.setOnRefreshListener {
            webview.reload()
            // The spinner is cleared right after reload starts, so it does not wait for the page;
            // onProgressChanged also clears it at 100.
            root.isRefreshing = false
        }
        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100){
                    root.isRefreshing = false
                }
            }

            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                super.onReceivedTitle(view, pageTitle)
                // This tests the title passed in the intent, not the page title, so a caller that
                // passed either of these two titles keeps its own title on screen.
                if (title!="隐私政策" && title!="注册协议"){
                    titleView.setText(pageTitle ?: "")
                }
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Returning true stops the WebView from showing its own dialog, and cancel() lets
                // the page continue. A message that exactly matches this string opens
                // ZJLSActivity; any other non-null message becomes a toast.
                when(message){
                    "中奖记录"->{
                        result?.cancel()
                        startActivity<ZJLSActivity>()
                    }
                    else->{
                        message?.run {
                            AppUtils.showToast(this)
                        }
                        result?.cancel()
                    }
                }

                return true
            }
        }
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs a script after every finished load that hides the element with id
                // j_page_header; view is asserted non-null here.
                view!!.loadUrl("javascript:" +
                        "(function() {" +
                        "document.getElementById(\"j_page_header\").style.display='none';" +
                        "})()");
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // the default handling cancels loads whose certificate fails validation
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return try {
                    url?.run {
                        // The "http" prefix also matches https. Such links reload in this WebView
                        // with a Referer header set to ApiHost.baseUrl(); other schemes go to
                        // anko's browse, which opens them outside the app. Returning true keeps
                        // the WebView from loading the link itself; if an exception is thrown,
                        // false hands the link back to the WebView.
                        if (startsWith("http")){
                            val heads = HashMap<String,String>()
                            heads["Referer"] = ApiHost.baseUrl()
                            view?.loadUrl(this,heads)
                        }else{
                            browse(this)
                        }
                    }
                    true
                } catch (e:Exception){
                    false
                }
            }
        }
    }

    override fun onBackPressed() {
        if (webview.canGoBack()){
            webview.goBack()
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_browser)
        initData()
        initView()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the activity returns from being stopped, for example after browse or
        // ZJLSActivity.
        if (finishOnRestart){
            finish()
        }
    }
}
