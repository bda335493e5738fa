/*
 * Shows a blocking agreement dialog until the user accepts, using a persisted flag in
 * DanmakuSettings to decide whether it appears at all. A file-level dialog reference is shared by
 * showPactView, which creates it, and by the two button handlers, which dismiss it. Agreeing
 * stores the flag. Declining closes the dialog and finishes the host activity without storing
 * anything, so the dialog comes back on the next call. The link clicks open BrowserActivity with a
 * title and a page address.
 */
package com.quamera.qianyou.uis

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.utils.startActivity
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_URL

/**
 * This holds only the most recently shown dialog; a second showPactView call overwrites it, and
 * both handlers dismiss through this reference.
 */
private var dialog: AlertDialog? = null


fun Activity.showPactView() {
    // 未同意协议时显示弹窗
    if (!DanmakuSettings.isPactAgreed()) {
        // Making it non-cancelable means back presses and outside touches cannot close it, so only
        // the two buttons can end it.
        dialog = AlertDialog.Builder(this, R.style.kyzhGuestLoginDialog)
            .setView(createPactView(this))
            .setCancelable(false)
            .create()
        dialog?.show()
    }
}

private fun createPactView(activity: Activity): View {
    val view = View.inflate(activity, R.layout.dialog_pact, null)

    val tvContent: AutoLinkTextView = view.findViewById(R.id.tvContent)
    val tv2: TextView = view.findViewById(R.id.tv2)
    val tv3: TextView = view.findViewById(R.id.tv3)

    tvContent.addAutoLinkMode(
        MODE_URL
    )
    // Each pair replaces the matching URL in the text with the bracketed title. The text set below
    // must contain those exact URLs for the replacement to happen.
    tvContent.addUrlTransformations(
        Pair("https://www.google.com", "《注册协议》"),
        Pair("https://www.baidu.com", "《隐私政策》")
    )

    tvContent.setUrlModeColor(ContextCompat.getColor(activity, R.color.colorPrimary))
    tvContent.text =
        "请你务必审慎阅读、充分理解“注册协议”和“隐私政策”各条款，包括但不限于：为你提供游戏资讯、游戏账号等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在设置中查看、变更、删除个人信息并管理你的授权。\n" +
                "你可阅读 https://www.google.com 和 https://www.baidu.com 了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"

    // The branch is chosen by the displayed title, so any link other than the registration one,
    // including the privacy title, opens the privacy page.
    tvContent.onAutoLinkClick { autoLinkItem ->
        if (autoLinkItem.transformedText == "《注册协议》") {
            activity.startActivity<BrowserActivity>(
                CoreConfig.titleKey() to "注册协议",
                CoreConfig.urlKey() to "https://m.app.example/agreement"
            )
        } else {
            activity.startActivity<BrowserActivity>(
                CoreConfig.titleKey() to "隐私政策",
                CoreConfig.urlKey() to "https://m.app.example/privacy"
            )
        }
    }

    // Declining finishes the activity but leaves the agreement flag unset, so the dialog shows
    // again the next time showPactView runs.
    tv2.setOnClickListener {
        dialog?.dismiss()
        activity.finish()
    }

    tv3.setOnClickListener(AgreeClickListener)

    return view
}

/**
 * A single stateless object that works only through the file-level dialog; once it stores true,
 * later showPactView calls show nothing.
 */
private object AgreeClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        dialog?.dismiss()
        DanmakuSettings.setPactAgreed(true)
    }
}
