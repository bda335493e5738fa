/*
 * Shows the user's bills ("我的账单") in two tabs, game recharge and platform-coin recharge, using the
 * point-detail layout. Its column headers are relabeled to amount and remark.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.PointDetailTabAdapter

class BillActivity : BaseActivity() {
    private fun initView() {
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "我的账单"
        // The titles list sets both the number of tabs and their order; page 0 is game recharge.
        findViewById<ViewPager>(R.id.viewPager).adapter = PointDetailTabAdapter(
            this, listOf("游戏充值", "平台币充值"), 0
        )
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        // The tabs take their titles from the adapter, so they must be set up after the adapter is
        // attached.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
        findViewById<TextView>(R.id.tvPoint).text = "金额"
        findViewById<TextView>(R.id.tvSummary).text = "备注"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pointdetail)
        initView()
    }
}
