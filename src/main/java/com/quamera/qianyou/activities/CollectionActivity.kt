/*
 * Shows the user's collection pages from CollectionTabAdapter in a ViewPager under a TabLayout and
 * keeps the two in step. Picking a tab moves the pager, and swiping the pager selects the matching
 * tab.
 */
package com.quamera.qianyou.activities

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.CollectionTabAdapter
import com.quamera.qianyou.utils.dip
import kotlinx.android.synthetic.main.activity_collection.*

class CollectionActivity : BaseActivity() {

    private fun initView() {
        // The cast fails unless the layout gives tabLayout a GradientDrawable background; dip
        // turns 12dp into pixels for the corner radius.
        tabLayout.background.apply {
            (this as GradientDrawable).cornerRadius = dip(this@CollectionActivity,12).toFloat()
        }
        close.setOnClickListener {
            finish()
        }
        tvTitle.setText("我的收藏")
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                viewPager.setCurrentItem(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewPager.setCurrentItem(tab?.position ?: 0)
            }
        })
        //给当前的页面添加滑动事件
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                //获取当前页面的位置 然后给TabLayout设置TabAt
                tabLayout.selectTab(tabLayout.getTabAt(position))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //当前页面滑动时调用
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewPager.currentItem = 0
        viewPager.adapter = CollectionTabAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        initView()
    }
}
