/*
 * Lists the user's own discussion posts with paging, pull-to-refresh and deletion. initView loads
 * page 1 into discusses. The adapter's load-more listener appends further pages until currentPage
 * passes totalPages, and a refresh replaces the whole list. Each row binds its item, shows a
 * horizontal tag list and a marker flag, and deletes the post after the user confirms.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.Discuss
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TagColorAdapter
import com.quamera.qianyou.binding.DiscussItemBinding
import com.quamera.qianyou.uis.showActivityAlert

class MyDiscussActivity : BaseActivity() {

    private val discusses = arrayListOf<Discuss>()
    private val adapter = DiscussAdapter(R.layout.item_mydiscuss, discusses)
    private var currentPage = 1
    /**
     * The initial 2 lets load-more fetch before any response, because 2 < 1 is false; afterwards
     * both values come from the server callback.
     */
    private var totalPages = 2

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        reloadDiscusses()
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Paging ends only when currentPage exceeds totalPages. For example, total 5 and page
            // 6 calls loadMoreEnd.
            if (totalPages < currentPage) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                loadNextPage()
            }
        }
        // isRefreshing is cleared at once, without waiting for reloadDiscusses' asynchronous
        // result.
        findViewById<SwipeRefreshLayout>(R.id.root).setOnRefreshListener {
            adapter.loadMoreModule.loadMoreComplete()
            reloadDiscusses()
            findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false
        }
    }

    fun loadNextPage() {
        // Appends to discusses, and the adapter reads from that same list, so notifyDataSetChanged
        // shows the new rows.
        AssetsService.service.fetchDiscusses(currentPage) { page, total, data ->
            currentPage = page
            totalPages = total
            discusses.addAll(data)
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun reloadDiscusses() {
        // Clears the list only when the response arrives, so a refresh that gets no callback
        // leaves the old rows in place.
        AssetsService.service.fetchDiscusses(1) { page, total, data ->
            currentPage = page
            totalPages = total
            discusses.clear()
            discusses.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mydiscuss)
        initView()
    }

    private inner class DiscussAdapter(layoutResId: Int, beans: ArrayList<Discuss>) :
        BaseQuickAdapter<Discuss, BaseDataBindingHolder<DiscussItemBinding>>(
            layoutResId,
            beans
        ), LoadMoreModule {
        override fun convert(
            holder: BaseDataBindingHolder<DiscussItemBinding>,
            item: Discuss
        ) {
            // Rows without a binding are skipped entirely, so their tags, marker and delete button
            // are left unset.
            val binding = holder.dataBinding ?: return
            binding.item = item
            // A new layout manager and tag adapter are created on every bind, so a recycled row
            // never shows the previous item's tags.
            binding.bq.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.bq.adapter = TagColorAdapter(R.layout.bq_item, item.biaoqian)
            // Only the exact string "1" shows the marker; any other value, including empty, hides
            // it.
            binding.ivChosen.visibility = if (item.jiajing == "1") View.VISIBLE else View.GONE
            binding.btnDelete.setOnClickListener {
                showActivityAlert(
                    this@MyDiscussActivity,
                    "删除评论",
                    "是否确认删除",
                    "确认",
                    "取消",
                    {
                        // The row is removed from discusses only in the delete callback, and
                        // cancelling the alert runs the empty lambda, which does nothing.
                        AssetsService.service.deleteDiscuss(item.id) {
                            discusses.remove(item)
                            notifyDataSetChanged()
                        }
                    },
                    {}
                )
            }
        }

    }

}
