/*
 * Shows a paged list of notices fetched through AssetsService and keeps them in one list that
 * backs the adapter, so each server callback changes the list and then calls notifyDataSetChanged.
 * onCreate calls initView, which wires the mark-all button, load-more, pull-to-refresh and a
 * long-press menu, then calls loadNotices for the first page. Load-more appends further pages
 * through loadMoreNotices, while refresh clears the list and refills it from page 1. Tapping a row
 * sends a read call and opens NoticeDetailActivity with that notice.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Notice
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.ItemNoticeBinding
import com.quamera.qianyou.popup.PopupMenus.createListPopup
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.showToast
import com.quamera.qianyou.utils.startActivity

class NoticeActivity : BaseActivity() {

    /**
     * Backing data for the adapter; every change to it here is followed by a notifyDataSetChanged
     * call so the rows stay in step.
     */
    private val notices = ArrayList<Notice>()
    private val adapter = NoticeAdapter(R.layout.item_notice, notices)

    private var currentPage = 1
    /**
     * Starts above currentPage so the first load-more request passes the page check before any
     * response has overwritten both values.
     */
    private var totalPages = 2

    private fun initView() {
        findViewById<TextView>(R.id.tvHistory).setOnClickListener {
            // When the read call with id 0 calls back, every loaded notice is flagged read locally
            // and the whole list is redrawn; nothing is fetched again.
            AssetsService.read(0) {
                for (it in notices) {
                    it.read = 1
                }
                adapter.notifyDataSetChanged()
            }
        }

        val list = findViewById<RecyclerView>(R.id.rvList)
        list.adapter = adapter
        loadNotices()

        // Load-more fires automatically at the end of the list, even when the first page does not
        // fill the screen.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Paging stops once the stored totalPages is below currentPage; each notices
                // response replaces both values.
                if (totalPages < currentPage) {
                    adapter.loadMoreModule.loadMoreEnd()
                    return
                }

                loadMoreNotices()
            }
        })

        findViewById<SwipeRefreshLayout>(R.id.root).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Clears any pending load-more state before page 1 is fetched again; the spinner
                // is hidden right away rather than after the response arrives.
                adapter.loadMoreModule.loadMoreComplete()
                loadNotices()
                findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false
            }
        })

        adapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                val anchor = view
                val list = arrayListOf<String>("删除")
                // The mark-read entry is offered only for unread notices, so menu index 1 can be
                // picked only when read is 0.
                if (notices[position].read == 0)
                    list.add("标记为已读")

                // Captured before the popup opens so both callbacks act on this notice even if
                // list positions shift later.
                val notice = notices[position]
                val popupWindow = createListPopup(this@NoticeActivity, list) {
                    when (it) {
                        0 -> AssetsService.delete(notice.id) {
                            notices.remove(notice)
                            baseAdapter.notifyDataSetChanged()
                        }
                        1 -> AssetsService.read(notice.id) {
                            notice.read = 1
                            baseAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // Centres the popup under the row: a 300px row and a 200px popup give an x offset
                // of 50px, and the y offset pulls it up by 10dp.
                popupWindow.showAsDropDown(anchor, (anchor.width - popupWindow.contentView.measuredWidth) / 2,
                    dip(this@NoticeActivity, -10))

                return true
            }
        })
    }

    /**
     * Requests currentPage, appends its items to the list, then tells the load-more module the
     * load is complete so it can fire again.
     */
    fun loadMoreNotices() {
        AssetsService.notices(currentPage) { total_pages, current_page, datas ->
            this.currentPage = total_pages
            this.totalPages = current_page

            notices.addAll(datas)
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun loadNotices() {
        // Always requests page 1 and replaces the whole list, which refresh relies on; an empty
        // result shows a no-new-messages toast.
        AssetsService.notices(1) { total_pages, current_page, datas ->
            currentPage = total_pages
            totalPages = current_page

            notices.clear()
            notices.addAll(datas)

            adapter.notifyDataSetChanged()

            if (datas.isEmpty())
                showToast("您暂时没有新消息")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        initView()
    }

    inner class NoticeAdapter(layoutResId: Int, beans: ArrayList<Notice>) :
        BaseQuickAdapter<Notice, BaseDataBindingHolder<ItemNoticeBinding>>(layoutResId, beans),
        LoadMoreModule {
        /**
         * Binds the notice to the item layout. A click fires a read call with an empty callback,
         * so the row's read flag is not changed locally, and then opens the detail screen with the
         * notice paired with the key data.
         */
        override fun convert(holder: BaseDataBindingHolder<ItemNoticeBinding>, b: Notice) {
            holder.dataBinding?.setNotice(b)

            holder.itemView.setOnClickListener {
                AssetsService.read(b.id) { }
                startActivity(this@NoticeActivity, NoticeDetailActivity::class.java, arrayOf(
                    "data" to b
                ))
            }
        }
    }
}
