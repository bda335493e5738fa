/*
 * Shows the user's deals as swipeable tabs: a ViewPager linked to a TabLayout, with one page per
 * entry in tabTitles. Each page builds its own refresh layout, RecyclerView, list and page
 * counters, so tabs share no data. Pages load through DealApi, passing the tab position as the
 * first argument. Refresh replaces the list with page 1, and load-more appends pages until pageNum
 * passes pageOver. Setup relies on requireView and on hostActivity, so it must run after
 * onCreateView.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gushenge.core.beans.Deal
import com.gushenge.core.requests.DealApi
import com.gushenge.core.listeners.DealCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.MyDealAdapter

class MyDealFragment : ViewCacheFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mydeal, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set in onActivityCreated before initViewPager runs. instantiateItem reads it, so building
     * pages earlier would throw on the unset lateinit.
     */
    private lateinit var hostActivity: Activity

    private fun initViewPager() {
        // The adapter is set first so that setupWithViewPager can create one tab per page title.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = ViewPagerAdapter()
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)
        // Finishes the whole host activity, not just this fragment.
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "我的订单"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before initViewPager, because the pager's pages inflate with this activity.
        this.hostActivity = requireActivity()
        initViewPager()
        initData()
    }


    private fun initData() {

    }

    /**
     * Gives both the page count and the tab labels, so its five entries yield positions 0 to 4.
     */
    private val tabTitles = arrayListOf("全部", "待审核", "出售中", "已出售", "已购买")

    inner class ViewPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The page key returned by instantiateItem is the page View itself.
            return `object` == view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            // Inflated without a parent; it is attached to the container near the end of this
            // method.
            val view = LayoutInflater.from(hostActivity)
                .inflate(R.layout.recyclerview, null as ViewGroup?)

            //init views
            val layout: SmartRefreshLayout = view.findViewById(R.id.root)
            val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)

            // Shared by the adapter and both listeners. It is changed in place, so the adapter
            // sees updates after notifyDataSetChanged.
            val dataList = arrayListOf<Deal>()

            //init recycler
            recyclerView.layoutManager = object : LinearLayoutManager(hostActivity) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

            val dealAdapter = MyDealAdapter(R.layout.mydeal_item, dataList)
            recyclerView.adapter = dealAdapter

            layout.setEnableAutoLoadMore(false)
            layout.autoRefresh()
            // Both listeners capture these. After each response, pageNum is the returned p and
            // pageOver is max. For example, p=4 with max=3 makes the next load-more show the toast
            // instead of requesting.
            var pageNum = 1
            var pageOver = 1


            // refresh: reload the first page of this tab
            layout.setOnRefreshListener {

                // Always asks for page 1, whatever pageNum holds.
                DealApi.instance.myDeals(position, 1, object : DealCallback {
                    override fun onRequestStarted() {
                        // Both indicators stop as soon as the request starts, not when data
                        // arrives.
                        dealAdapter.setEmptyView(R.layout.empty)
                        layout.finishRefresh()
                        layout.finishLoadMore()
                    }


                    override fun onResultWithCode(beans: Any, p: Int, max: Int) {
                        // Clearing first makes a refresh replace the list instead of adding to it.
                        dataList.clear()
                        dataList.addAll(beans as ArrayList<Deal>)
                        pageNum = p
                        pageOver = max

                        layout.finishRefresh()
                        layout.finishLoadMore()
                        dealAdapter.notifyDataSetChanged()
                    }
                })
            }

            // load more: append the next page unless all pages are loaded
            layout.setOnLoadMoreListener {
                // The request below uses pageNum as it stands, so the returned p must be the next
                // page to fetch.
                if (pageNum > pageOver) {
                    val toast = Toast.makeText(requireActivity(), "没有更多了", Toast.LENGTH_SHORT)
                    toast.show()
                    layout.finishLoadMore()
                } else {
                    DealApi.instance.myDeals(position, pageNum, object : DealCallback {

                        override fun onRequestStarted() {
                            layout.finishRefresh()
                            layout.finishLoadMore()
                        }

                        override fun onResultWithCode(beans: Any, p: Int, max: Int) {
                            // Appends without clearing, so earlier pages stay above the new rows.
                            dataList.addAll(beans as ArrayList<Deal>)
                            pageNum = p
                            pageOver = max

                            layout.finishRefresh()
                            layout.finishLoadMore()
                            dealAdapter.notifyDataSetChanged()
                        }
                    })
                }
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Drops the page's view and its list. Revisiting the tab builds a fresh page, which
            // loads again.
            container.removeView(`object` as View?)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]

        }

    }

}
