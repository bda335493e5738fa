/*
 * Shows a two-tab pager and fills a list of VIP levels with prices fetched through GameApi.
 * onCreate stores the intent's "gid" in DanmakuSettings first, then builds the tabs, then starts
 * the request. That way the value is set before either the fragments or the fetch are created. The
 * list gets its layout manager and adapter only inside the fetch callback, so it stays empty until
 * data arrives.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TabPagerAdapter
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.StrategyFragment
import com.quamera.qianyou.fragments.VipPriceFragment
import com.quamera.qianyou.http.bean.VipPriceBeanItem

class VipPriceActivity : BaseActivity() {
    private fun initData() {
        // Each time this callback runs, it replaces both the layout manager and the adapter with
        // new ones built from the fetched list.
        GameApi.fetchVipPrices(this) { vipPrice ->
            findViewById<RecyclerView>(R.id.vip_recycler).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.vip_recycler).adapter = VipPriceAdapter(
                R.layout.vip_price_recyclerview, vipPrice
            )
        }
    }

    private fun initView() {
        // Titles and fragments pair up by index: title 0 goes with StrategyFragment and title 1
        // with VipPriceFragment. Both lists must keep the same order and length.
        val tab = arrayListOf("活动攻略", "VIP价格")
        val fragment = arrayListOf<Fragment>(StrategyFragment(), VipPriceFragment())
        findViewById<ViewPager>(R.id.viewpager_vip).adapter = TabPagerAdapter(
            supportFragmentManager,
            fragment, tab
        )
        // The safe call skips linking if the layout has no tabs_vip view. Once linked, selecting a
        // tab moves the pager and swiping the pager moves the tabs.
        findViewById<TabLayout>(R.id.tabs_vip)?.setupWithViewPager(findViewById(R.id.viewpager_vip))
        findViewById<ViewPager>(R.id.viewpager_vip).setCurrentItem(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_price)
        // A missing "gid" extra is stored as an empty string rather than null.
        DanmakuSettings.setGid(intent.getStringExtra("gid") ?: "")
        initView()
        initData()
    }

    class VipPriceAdapter(layout: Int, beans: ArrayList<VipPriceBeanItem>) :
        BaseQuickAdapter<VipPriceBeanItem, BaseViewHolder>(layout, beans) {
        override fun convert(helper: BaseViewHolder, item: VipPriceBeanItem) {
            helper.setText(R.id.dengji, item.vip_name)
                .setText(R.id.price_vip, item.price)
        }
    }

}
