/*
 * Shows two tabs of collection records, each a pull-to-refresh list paged through
 * CommonApi.loadCollections. instantiateItem builds a tab's view, list, adapter and listeners, and
 * returns the view itself as the page key, which isViewFromObject and destroyItem rely on. Refresh
 * sets the tab's page to 1 and calls loadPage. Load-more calls loadPage only while the stored next
 * page does not exceed the page count. The callbacks write the next page and the page count back
 * into the shared arrays, indexed by tab position.
 */
package com.quamera.qianyou.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.gushenge.core.beans.Collection
import com.gushenge.core.requests.CommonApi
import com.gushenge.core.listeners.DealCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import java.util.ArrayList

/**
 * Pager with two fixed tabs. Each tab has its own list, adapter and page counters.
 */
class CollectionTabAdapter(val context: Context) : PagerAdapter() {

    /**
     * This matches because instantiateItem returns the inflated view as the key object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int = 2

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.recyclerview, null)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.root)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val items = ArrayList<Collection>()
        // Tab 1 lays items out in a two-column grid, and every other position uses one column.
        val columns: Int = when (position) {
            1 -> 2
            else -> 1
        }
        recyclerView.setLayoutManager(object : GridLayoutManager(context, columns) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        })
        // Resets this tab's counters, so creating a tab restarts its paging from page 1.
        pages[position] = 1
        pageCounts[position] = 1
        // items is created on each call, so the adapter and both listeners below share one list,
        // and a recreated tab starts with an empty one.
        val adapter = CollectionAdapter(items)
        recyclerView.adapter = adapter
        refreshLayout.autoRefresh()
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pages[position] = 1
                loadPage(refreshLayout, items, adapter, position)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Loading stops once the next page passes the count. With a page count of 3, pages
                // reads 2, 3 and then 4 after successive loads; at 4 the toast shows and the
                // spinner closes without a request.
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

    /** Each tab's next page to request and its page count, by position. */
    private val pages = IntArray(2) { 1 }
    private val pageCounts = IntArray(2) { 1 }

    /**
     * Requests page pages[type] for this tab. type is the tab position, used both as the request
     * type and as the array index. onEmpty, onError and onPageLoaded close both the refresh and
     * the load-more indicators.
     */
    private fun loadPage(
        refreshLayout: SmartRefreshLayout,
        items: ArrayList<Collection>,
        adapter: CollectionAdapter,
        type: Int
    ) {
        CommonApi.instance.loadCollections(type, pages[type], object : DealCallback {
            override fun onStart() {
                super.onStart()
            }

            override fun onEmpty() {
                // Only a first-page request clears the list. An empty later page keeps the rows
                // already shown and leaves pages[type] unchanged.
                if (pages[type] == 1) {
                    items.clear()
                    adapter.notifyDataSetChanged()
                }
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
                val list = beans as ArrayList<Collection>
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // page is the next one to request, so 2 means the first page just arrived
                if (page == 2) {
                    items.clear()
                }
                // Appends the new rows, so after a refresh (reply reported as page 2) the list
                // holds only the first page.
                items.addAll(beans as ArrayList<Collection>)
                adapter.notifyDataSetChanged()
                // These are the next page and the total that the load-more check compares.
                pages[type] = page
                pageCounts[type] = pageCount
            }
        })
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Detaches the view that instantiateItem added and returned.
        container.removeView(obj as View)
    }
}
