/*
 * Shows the user's orders in a paged list. refreshOrders fetches page 1 and replaces the list,
 * while loadMoreOrders appends the page it requests. Both save the page and page count from the
 * reply for the load-more check. The adapter is built on the same orders list the activity edits,
 * so each change is followed by notifyDataSetChanged.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.MyOrder
import com.gushenge.core.requests.CouponRepository
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.OrderItemBinding
import com.quamera.qianyou.utils.AppUtils
import kotlinx.android.synthetic.main.activity_myorder.*

class MyOrderActivity : BaseActivity() {
    private val orders = arrayListOf<MyOrder>()
    private val adapter = OrderAdapter(R.layout.item_myorder,orders)
    private var currentPage = 1
    // Starts at 2, so the first load-more check, 2 < 1, is false and a fetch goes out.
    private var totalPages = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myorder)
        initView()
    }

    private fun initView() {
        rvList.adapter = adapter
        refreshOrders()
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Past the last page: stop loading more
            if (totalPages < currentPage){
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                // Runs while currentPage is at most totalPages, for example 3 and 3; only 4
                // against 3 ends loading.
                loadMoreOrders()
            }
        }
        root.setOnRefreshListener {
            adapter.loadMoreModule.loadMoreComplete()
            refreshOrders()
            // Cleared as soon as the request is sent, not when its reply comes back.
            root.isRefreshing = false
        }
    }

    fun loadMoreOrders() {
        // Sends the stored currentPage and replaces it with the page number in the reply.
        CouponRepository.loadOrders( currentPage){page,pageCount,data ->
            currentPage = page
            totalPages = pageCount
            orders.addAll(data)
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun refreshOrders() {
        CouponRepository.loadOrders(1){page,pageCount,data ->
            currentPage = page
            totalPages = pageCount
            // The clear runs in the callback, so the old rows stay until the reply arrives.
            orders.clear()
            orders.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    private inner class OrderAdapter(layoutResId: Int, beans: ArrayList<MyOrder>) :
        BaseQuickAdapter<MyOrder, BaseDataBindingHolder<OrderItemBinding>>(layoutResId, beans), LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<OrderItemBinding>, item: MyOrder) {
            holder.dataBinding?.item = item
            holder.itemView.setOnClickListener{
                // A tap does something only when log_sn is empty, and then it just shows a toast;
                // rows with a value do nothing on tap here.
                if (item.log_sn.isEmpty()){
                    AppUtils.showToast("暂无物流信息")
                }
            }
        }
    }
}
