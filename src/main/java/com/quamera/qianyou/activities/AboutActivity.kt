/*
 * Shows the app version and the support contact details. The details are fetched on create and
 * again on every pull-to-refresh. The response's fields fill the text views and the WeChat image.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import com.gushenge.atools.util.AppInfo
import com.gushenge.core.requests.AboutRequests as AboutApi
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.loadImageIfAlive
import kotlinx.android.synthetic.main.activity_about.*

/**
 *关于
 */
class AboutActivity : BaseActivity() {

    private fun setupViews() {
        val versionCode = AppInfo.getVersionCode(this)
        val versionName = AppInfo.getVersionName(this)
        // For example, version name 1.2 and code 3 render as "V1.2(3)".
        version.text = "V$versionName($versionCode)"
        root.isRefreshing = true
        initData()
        root.setOnRefreshListener { initData() }
        // Gives the logo a click handler that does nothing, so taps on it are consumed.
        about_logo.setOnClickListener(NoOpClickListener)
    }

    fun initData() {
        root.isRefreshing = false
        AboutApi.loadAboutInfo {
            // These names are fields of the response object that the lambda receives as its
            // receiver, not fields of the activity.
            tvTime.text = working_time
            tvPhone.text = phone
            tvQQ.text = qq
            loadImageIfAlive(ivWx, this@AboutActivity, weixin)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setupViews()

    }

}
