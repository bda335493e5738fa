package com.quamera.qianyou.activities.qianyou.ui.activity

import android.os.Bundle
import android.webkit.WebView
import com.gushenge.core.config.GlobalConsts
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.binding.ActivityTermsBinding

/** The user agreement page (activity_terms): its title and the agreement's web page; the title row goes back. */
open class TermsActivity : BaseActivity() {
    open val pageTitle = "用户协议"
    open val pageUrl get() = GlobalConsts.agreementUrl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = pageTitle
        binding.backButton.setOnClickListener { finish() }
        binding.webViewContainer.addView(WebView(this).apply { loadUrl(pageUrl) })
    }
}
