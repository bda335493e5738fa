/*
 * Shows a two-tab screen: the close button finishes the activity, the title is set, and a
 * PointDetailTabAdapter built with two tab labels and the value 1 feeds the view pager, which
 * opens on the first tab.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.PointDetailTabAdapter
import kotlinx.android.synthetic.main.activity_pointdetail.*

class PointDetailActivity : BaseActivity() {
    private fun initView() {
        close.setOnClickListener { finish() }
        tvTitle.setText("积分明细")
        viewPager.adapter = PointDetailTabAdapter(this, listOf("收入", "支出"), 1)
        viewPager.currentItem = 0
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pointdetail)
        initView()
    }
}
