/*
 * Builds the game screen: a title bar padded for the status bar, notice and search buttons, and a
 * three-page ViewPager whose tabs come from TabLayoutMediator. The selected tab shows a custom
 * text view inflated from tab_text, and an unselected tab goes back to its default look. The order
 * of steps in onViewCreated matters: the mediator's attach creates the tabs, so getTabAt(0) can
 * only be styled after it. The selection listener is added after that.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.atools.util.setViewHeight
import com.gushenge.atools.util.statusBarHeight
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.NoticeActivity
import com.quamera.qianyou.activities.SearchActivity
import com.quamera.qianyou.adapters.v3.TabPagerAdapter
import com.quamera.qianyou.fragments.ViewCacheFragment
import kotlinx.android.synthetic.main.fragment_game.*
import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.support.v4.startActivity

class GameFragment : ViewCacheFragment() {

    /**
     * The same list goes to TabPagerAdapter and is indexed by page position in the mediator
     * callback, so entry n labels page n.
     */
    private val tabTitles = arrayListOf<String>("分类", "热游榜", "新游榜")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bar height is 44dp plus the status bar height, so its visible content sits below the
        // status bar.
        titleBar.setViewHeight(dip(44) + statusBarHeight(requireActivity()))
        message.setOnClickListener {
            startActivity<NoticeActivity>()
        }
        search.setOnClickListener {
            startActivity<SearchActivity>()
        }

        val adapter = TabPagerAdapter(this, tabTitles)
        viewpager.adapter = adapter
        viewpager.currentItem = 0
        // 设置TabLayout
        TabLayoutMediator(tabLayout, viewpager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // The first tab is styled by hand because it is already selected when the listener is
        // registered, and so onTabSelected never fires for it at start.
        val tabView = View.inflate(requireContext(), R.layout.tab_text, null) as TextView
        tabView.text = tabLayout.getTabAt(0)?.text
        tabLayout.getTabAt(0)?.customView = tabView
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A new view is inflated on every selection, because onTabUnselected drops the old
                // one by setting customView to null.
                val tabView =
                    View.inflate(requireContext(), R.layout.tab_text, null) as TextView
                tabView.text = tab?.text
                tab?.customView = tabView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
