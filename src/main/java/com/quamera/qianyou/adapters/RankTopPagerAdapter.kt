/*
 * Builds one outer ViewPager page per title. Each page inflates a layout that holds its own
 * TabLayout and inner ViewPager, then asynchronously requests the rank tabs. On success it fills
 * the inner pager with a RankBottomAdapter built with this page's position. Custom tab views are
 * restyled by a selection listener that swaps background and text colours. Pages are added to and
 * removed from the container directly, and the page view itself serves as the page's key object.
 */
package com.quamera.qianyou.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.Sort
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.quamera.qianyou.R

class RankTopPagerAdapter(val context: Context, val titles: ArrayList<String>) : PagerAdapter() {
    /**
     * The key returned by instantiateItem is the page view, so casting and removing it takes the
     * page out of the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is returned before the tab request completes, so it stays empty until onSuccess
        // runs; on error only a toast appears.
        val view = View.inflate(context, R.layout.rank_top_viewpager, null)

        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = view.findViewById<ViewPager>(R.id.viewpager)
        GameRequest.getRankTabs(object : DealCallback{
            override fun onSuccess(lists: Any) {
                val list: ArrayList<Sort> = lists as ArrayList<Sort>
                val adapter = RankBottomAdapter(context,lists,position)
                viewPager.adapter = adapter
                // setupWithViewPager rebuilds the tabs from the inner adapter, so the custom views
                // below must be set after this call or they would be discarded.
                tabLayout.setupWithViewPager(viewPager)
                viewPager.currentItem = 0
                for (i in 0 until list.size){
                    val selectTab = tabLayout.getTabAt(i)
                    selectTab?.setCustomView(adapter.createTabView(i))
                }
                // Selecting and reselecting apply the same highlighted style, and unselecting
                // restores the grey style, so exactly the current tab looks active.
                tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<ArcButton>(R.id.text)?.setBackgroundColor(Color.rgb(223, 235, 255))
                        tab?.customView?.findViewById<ArcButton>(R.id.text)?.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<ArcButton>(R.id.text)?.setBackgroundColor(Color.rgb(223, 235, 255))
                        tab?.customView?.findViewById<ArcButton>(R.id.text)?.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<ArcButton>(R.id.text)?.setBackgroundColor(Color.rgb(244, 244, 244))
                        tab?.customView?.findViewById<ArcButton>(R.id.text)?.setTextColor(context.resources.getColor(R.color.font_66))
                    }
                })
                // Selecting tab 0 after the listener is registered fires a select or reselect
                // callback, which gives the first tab its highlighted style.
                val selectTab = tabLayout.getTabAt(0)
                tabLayout.selectTab(selectTab)
            }

            override fun onError(error: String) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
        })
        container.addView(view)
        return view
    }

    /**
     * Matches the convention in instantiateItem, where the page view and its key are the same
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
