/*
 * Lists the user's collections of type 2 from UserApi.PasswordApi.getCollections in a vertical
 * RecyclerView with pull-to-refresh and load-more. page holds the next page to request and
 * totalPages holds the last page count reported; each successful callback sets both. A refresh
 * resets page to 1 and fetches again; load-more fetches page until it passes totalPages. One
 * ArrayList backs the adapter, and the callbacks change it in place before calling
 * notifyDataSetChanged.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.gushenge.core.beans.Collection
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.UserApi
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.CollectionAdapter
import kotlinx.android.synthetic.main.activity_deal_collection.*

class DealCollectionActivity : BaseActivity() {
    private var page =1
    private var totalPages = 1
    // Asks for the page held in page and writes results into items, the list the adapter already
    // holds.
    private fun requestCollections(refreshLayout: SmartRefreshLayout,items:ArrayList<Collection>,adapter:CollectionAdapter){
        UserApi.PasswordApi.getCollections(2,page,object :
            DealCallback {
            override fun onPageLoaded(beans: Any, pageNo: Int, maxPage: Int) {
                // The cast is unchecked; a list of another element type would fail only when its
                // items are read.
                val list = beans as ArrayList<Collection>
                // Load-more stays off until the first page arrives.
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // pageNo is the page to request next
                if (pageNo ==2){
                    // The first request (page 1) reports pageNo 2, so the list is cleared before
                    // adding; later pages report 3, 4 and so on and append.
                    items.clear()
                }
                items.addAll(list)
                adapter.notifyDataSetChanged()
                page = pageNo
                totalPages = maxPage
            }

            // Page and totalPages stay as they were; the old items are dropped.
            override fun onEmpty() {
                items.clear()
                adapter.notifyDataSetChanged()
                adapter.setEmptyView(R.layout.empty)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

            // On error the list, page and totalPages stay as they were; only the indicators stop.
            override fun onError(error: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }
    private fun initView() {
        close.setOnClickListener {
            finish()
        }
        tvTitle.setText("我的收藏")
        with(ArrayList<Collection>()){
            recyclerView.layoutManager = object :LinearLayoutManager(this@DealCollectionActivity){
                // Turning off horizontal scrolling gives a list that scrolls only up and down.
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            page = 1
            totalPages = 1
            val adapter = CollectionAdapter(this)
            recyclerView.adapter = adapter
            // Clears any earlier no-more-data state and keeps load-more off until a page has
            // loaded.
            root.resetNoMoreData()
            root.setEnableLoadMore(false)
            // The list fills by the refresh started below; each refresh restarts at page 1.
            root.setOnRefreshListener(object :OnRefreshListener{
                override fun onRefresh(it: RefreshLayout) {
                    page =1
                    requestCollections(root,this@with,adapter)
                }
            })
            root.setOnLoadMoreListener(object : OnLoadMoreListener{
                override fun onLoadMore(it: RefreshLayout) {
                    // Example: with totalPages 3, loading page 3 sets page to 4, so the next pull
                    // shows the toast without making a request.
                    if (page>totalPages){
                        Toast.makeText(this@DealCollectionActivity,"没有更多了",Toast.LENGTH_SHORT).show()
                        root.finishLoadMore()
                    }else{
                        requestCollections(root,this@with,adapter)
                    }
                }
            })
            // autoRefresh calls the onRefresh listener, so the first fetch goes through the same
            // path as a manual refresh.
            root.autoRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deal_collection)
        initView()
    }
}
