/*
 * Shows one pull-to-refresh list of point records per title, with paged loading tracked per tab in
 * pages and pageCounts. The constructor's type picks the source for every tab: 1 sends requests
 * through DealApi.loadDealPoints, and any other value through CommonApi.loadPointRecords; each
 * tab's position is passed as the request type. instantiateItem builds the tab view, its list and
 * a PointDetailAdapter, and wires refresh and load-more to loadPage. The callbacks write the next
 * page and page count back by position. The view returned from instantiateItem also serves as the
 * page key.
 */
package com.quamera.qianyou.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.gushenge.core.beans.PointDetail
import com.gushenge.core.requests.CommonApi
import com.gushenge.core.requests.DealApi
import com.gushenge.core.listeners.DealCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import java.util.ArrayList

/**
 * titles fixes the tab count, the array sizes and the page labels. type selects the data source
 * and is also handed to PointDetailAdapter.
 */
class PointDetailTabAdapter(
    val context: Context,
    val titles: List<String>,
    val type: Int
) : PagerAdapter() {

    /** Each tab's next page to request and its page count, by position. */
    private val pages = IntArray(titles.size) { 1 }
    private val pageCounts = IntArray(titles.size) { 1 }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int = titles.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.recyclerview, null)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.root)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val items = ArrayList<PointDetail>()
        recyclerView.setLayoutManager(object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        })
        // Creating a tab resets that tab's counters to page 1.
        pages[position] = 1
        pageCounts[position] = 1
        // Passes the constructor's type to the row adapter along with items, the list the load
        // callbacks fill.
        val adapter = PointDetailAdapter(R.layout.point_detail_item, items, type)
        recyclerView.adapter = adapter
        refreshLayout.autoRefresh()
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Refresh restarts from page 1, so the first page's reply, reported as page 2,
                // replaces the list instead of appending to it.
                pages[position] = 1
                loadPage(refreshLayout, items, adapter, position)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // With a page count of 1, the first load sets pages[position] to 2. Since 2 > 1,
                // the next load-more only shows the toast and closes the spinner.
                if (pages[position] > pageCounts[position]) {
                    Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                    refreshLayout.finishLoadMore()
                    return
                }
                loadPage(refreshLayout, items, adapter, position)
            }
        })
        container.addView(view)
        return view
    }

    /**
     * The parameter type is the tab position and shadows the class property, which is why the
     * source check reads this.type. Both branches use the same callback bodies, so either source
     * updates the list and counters the same way.
     */
    private fun loadPage(
        refreshLayout: SmartRefreshLayout,
        items: ArrayList<PointDetail>,
        adapter: PointDetailAdapter,
        type: Int
    ) {
        // The request is chosen by the adapter-wide type, not by the tab.
        if (this.type == 1) {
            DealApi.instance.loadDealPoints(type, pages[type], object : DealCallback {
                override fun onStart() {
                    super.onStart()
                }

                // An empty response leaves items and pages[type] as they are. It only sets the
                // empty layout and closes both indicators.
                override fun onEmpty() {
                    adapter.setEmptyView(R.layout.empty)
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }

                // Errors leave the counters unchanged, so a later load-more asks for the same page
                // again.
                override fun onError(error: String) {
                    super.onError(error)
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }

                override fun onWarning(beans: Any, code: Int, subCode: Int, message: String) {
                    super.onWarning(beans, code, subCode, message)
                }

                override fun onResult(bean: Any) {
                    super.onResult(bean)
                }

                override fun onMessage(bean: Any, message: String) {
                    super.onMessage(bean, message)
                }

                override fun onPageLoaded(beans: Any, page: Int, pageCount: Int) {
                    val list = beans as ArrayList<PointDetail>
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // page is the next one to request, so 2 means the first page just arrived
                    if (page == 2) {
                        items.clear()
                    }
                    items.addAll(beans as ArrayList<PointDetail>)
                    adapter.notifyDataSetChanged()
                    // The next load-more requests this page. After the last page it exceeds
                    // pageCount, and loading stops.
                    pages[type] = page
                    pageCounts[type] = pageCount
                }
            })
        } else {
            // This uses the same request shape as the branch above, against CommonApi's point
            // records.
            CommonApi.instance.loadPointRecords(type, pages[type], object : DealCallback {
                override fun onStart() {
                    super.onStart()
                }

                override fun onEmpty() {
                    adapter.setEmptyView(R.layout.empty)
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }

                override fun onError(error: String) {
                    super.onError(error)
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }

                override fun onWarning(beans: Any, code: Int, subCode: Int, message: String) {
                    super.onWarning(beans, code, subCode, message)
                }

                override fun onResult(bean: Any) {
                    super.onResult(bean)
                }

                override fun onMessage(bean: Any, message: String) {
                    super.onMessage(bean, message)
                }

                override fun onPageLoaded(beans: Any, page: Int, pageCount: Int) {
                    val list = beans as ArrayList<PointDetail>
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // page is the next one to request, so 2 means the first page just arrived
                    if (page == 2) {
                        items.clear()
                    }
                    items.addAll(beans as ArrayList<PointDetail>)
                    adapter.notifyDataSetChanged()
                    // Written back by tab position, matching the index the listeners read.
                    pages[type] = page
                    pageCounts[type] = pageCount
                }
            })
        }

    }


    /**
     * Tab labels come straight from titles, in the same order as the pages.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the view that instantiateItem added, which was also the key returned for this
        // position.
        container.removeView(obj as View)
    }
}
