/*
 * Shows a paged server list with pull-to-refresh and automatic load-more at the bottom.
 * refreshList fetches page 1 and replaces the shared servers list, while loadMore appends the page
 * held in page. Both callbacks overwrite page and totalPages with what the request reports.
 * Adapter renders each ServerV3 with a horizontal tag row and a nested, non-scrolling three-column
 * ImageAdapter grid, and tapping a row opens that server's detail.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.ServerV3
import com.gushenge.core.requests.ServerRequests
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TagColorAdapter
import com.quamera.qianyou.binding.ImageItemBinding
import com.quamera.qianyou.binding.ItemServerV3Binding
import com.quamera.qianyou.utils.AppUtils

class ServerActivity : BaseActivity() {
    /**
     * Handed to adapter by reference, so refreshList and loadMore change it in place and then
     * notify; replacing the list would leave the adapter showing the old one.
     */
    private val servers: ArrayList<ServerV3> = ArrayList()
    private val adapter: Adapter = Adapter(R.layout.item_server_v3, servers)
    /**
     * Set only from request callbacks. onLoadMore ends paging once page exceeds totalPages; with
     * page 4 and totalPages 3 the footer ends instead of sending a request.
     */
    private var page = 1
    private var totalPages = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server)

        initView()

    }

    private fun initView() {
        refreshList(0)
        var vd = findViewById<RecyclerView>(R.id.rvServer)
        vd.adapter = adapter
        val parent = findViewById<SwipeRefreshLayout>(R.id.srlRoot)
        parent.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                refreshList(0)
            }

        })
        adapter.loadMoreModule.isAutoLoadMore = true
        // With this false, load-more is not triggered while the loaded rows don't fill the screen,
        // so a short first page does not chain further requests.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                if (page > totalPages) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    loadMore(0)
                }
            }

        })
    }


    fun loadMore(type: Int) {
        ServerRequests.getServerList(page, type) { p, t, data ->
            page = p
            totalPages = t
            servers.addAll(data)
            // Rebinds every row because the appended range isn't tracked; loadMoreComplete then
            // lets the footer trigger the next page.
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }


    fun refreshList(type: Int) {
        ServerRequests.getServerList(1, type) { p, t, data ->
            page = p
            totalPages = t
            // Clearing first makes a refresh replace rows rather than duplicate them.
            servers.clear()
            servers.addAll(data)
            adapter.notifyDataSetChanged()
            findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = false
            // Resets load-more state as well as the spinner, so the footer can trigger again after
            // a refresh.
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Inner so it can use this@ServerActivity as the grid's context.
     */
    inner class Adapter(layoutId: Int, beans: ArrayList<ServerV3>) :
        BaseQuickAdapter<ServerV3, BaseDataBindingHolder<ItemServerV3Binding>>(layoutId, beans), LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<ItemServerV3Binding>, item: ServerV3) {
            holder.dataBinding?.apply {
                bean = item
                // A new layout manager and tag adapter are built on each bind, so a recycled
                // holder shows only the current item's biaoqian tags.
                bq.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL, false)
                bq.adapter = TagColorAdapter(R.layout.bq_item, item.biaoqian)
                holder.itemView.setOnClickListener {
                    AppUtils.openServerDetail(context,item.gid)
                }
                btDiscount.visibility = View.GONE
                // Fixed 3-column grid; scrolling is left to the outer list
                rvImages.layoutManager = object: GridLayoutManager(this@ServerActivity,3){
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                rvImages.adapter = ImageAdapter(R.layout.item_images,item.imgs)
                tvTime.text = "${item.time} ${item.server_name}"
            }

        }

    }

    private inner class ImageAdapter(layoutId: Int, beans: ArrayList<String>) :
        BaseQuickAdapter<String, BaseDataBindingHolder<ImageItemBinding>>(layoutId, beans) {
        override fun convert(holder: BaseDataBindingHolder<ImageItemBinding>, item: String) {
            holder.dataBinding?.apply {
                this.item = item
            }
        }

    }
}
