/*
 * Shows a page's JavaScript alert text through AppUtils.showMessage instead of a dialog, then
 * cancels the result so the script stops waiting.
 */
package com.quamera.qianyou.activities

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.quamera.qianyou.utils.AppUtils

class AlertChromeClient : WebChromeClient() {


    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        message?.let {
            AppUtils.showMessage(it)
        }
        result?.cancel()
        return true
    }
}
