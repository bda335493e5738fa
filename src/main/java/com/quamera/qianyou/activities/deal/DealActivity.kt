/*
 * Shows a paged, sortable, searchable list of Deal entries below a header row with navigation
 * buttons, a strip of top deals, a sort popup and a search box. requestFirstPage loads page 1 and
 * replaces both topDeals and deals. requestNextPage appends later pages when the load-more module
 * fires. Both send sortType, category and keyword, and the header controls change these fields
 * before they trigger a reload. Deal rows and top-deal cards open BaseFragmentActivity with the
 * deal id.
 */
package com.quamera.qianyou.activities.deal

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.CouponRepository
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.activities.RecoverSmallActivity
import com.quamera.qianyou.activities.SmallActivity
import com.quamera.qianyou.binding.DealTopItemBinding
import com.quamera.qianyou.binding.ImageItemBinding
import com.quamera.qianyou.popup.PopupMenus
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.quamera.qianyou.utils.startActivity

class DealActivity : BaseActivity() {

    /**
     * Position chosen in the sort popup (0 to 2), sent unchanged to getDealList; starts at 0.
     */
    private var sortType: Int = 0
    /**
     * Not changed anywhere in this class, so every request sends 1.
     */
    private var category = 1
    /**
     * Set from etSearch on an editor action and cleared by ivClose; sent with every request,
     * including load-more pages.
     */
    private var keyword = ""
    /**
     * Set from dl.p after each response and passed as-is as the page of the next requestNextPage
     * call.
     */
    private var currentPage = 1
    /**
     * Set from dl.max_p. Load more ends only once currentPage is greater than this: with
     * currentPage 4 and maxPage 3 it ends, but with 3 and 3 it still requests.
     */
    private var maxPage = 1
    /**
     * Backing list of the header's TopDealAdapter; only requestFirstPage refills it.
     */
    private val topDeals = ArrayList<Deal>()
    /**
     * Backing list of dealAdapter; requestFirstPage puts a default Deal() at index 0, ahead of the
     * server's list.
     */
    private val deals = ArrayList<Deal>()
    private val dealAdapter = Adapter(deals)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deal_v3)
        ScreenHelper.WindowStyler.applyWindowStyle(this, false)

        // The adapter is attached before the first request so that the response's
        // notifyDataSetChanged has a view to update.
        findViewById<RecyclerView>(R.id.rvList).adapter = dealAdapter
        //request first
        requestFirstPage()

        // With isEnableLoadMoreIfNotFullPage false, a first page that does not fill the screen
        // does not trigger load more by itself.
        dealAdapter.loadMoreModule.isAutoLoadMore = true
        dealAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Either marks the end with loadMoreEnd or appends another page; requestNextPage calls
        // loadMoreComplete once its data arrives.
        dealAdapter.loadMoreModule.setOnLoadMoreListener {
//            load more
            if (maxPage < currentPage) {
                dealAdapter.loadMoreModule.loadMoreEnd()
            } else {
                requestNextPage()
            }
        }

        // The spinner is switched off as soon as requestFirstPage returns, without waiting for its
        // callback.
        findViewById<SwipeRefreshLayout>(R.id.srlRefresh).setOnRefreshListener {
            requestFirstPage()
            findViewById<SwipeRefreshLayout>(R.id.srlRefresh).isRefreshing = false
        }
    }

    /**
     * Requests currentPage with the current filters, records the returned page numbers, appends
     * dl.list through addData and calls loadMoreComplete so the module can fire again.
     */
    private fun requestNextPage() {
        CouponRepository.getDealList(sortType, category, currentPage, keyword) { dl ->
            currentPage = dl.p
            maxPage = dl.max_p
            dealAdapter.addData(dl.list)
            dealAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Resets the load-more state before asking for page 1. Called at start, on pull-to-refresh,
     * after a sort choice and on each search change or clear.
     */
    private fun requestFirstPage() {
        dealAdapter.loadMoreModule.loadMoreComplete()
        CouponRepository.getDealList(sortType, category, 1, keyword) { dl ->
            topDeals.clear()
            deals.clear()
            topDeals.addAll(dl.top)
            // Reserves position 0 ahead of the deal rows; the header controls are bound only for
            // items whose view type is 0.
            deals.add(Deal())
            deals.addAll(dl.list)
            currentPage = dl.p
            maxPage = dl.max_p
            // Both lists were changed in place, so a full refresh is needed. topDeals gets no
            // adapter call of its own; it reaches the screen when the header rebinds and builds a
            // new TopDealAdapter over it.
            dealAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Multi-type adapter: type 0 uses item_deallist_top and binds the header, type 1 uses
     * item_deallist and binds one deal. As an inner class it reads and writes the activity's
     * fields directly.
     */
    private inner class Adapter(beans: ArrayList<Deal>) :
        BaseMultiItemQuickAdapter<Deal, BaseViewHolder>(beans), LoadMoreModule {
        init {
            addItemType(0, R.layout.item_deallist_top)
            addItemType(1, R.layout.item_deallist)
        }

        /**
         * Chooses the binding by holder.itemViewType; any other type binds nothing.
         */
        override fun convert(holder: BaseViewHolder, item: Deal) {
            when (holder.itemViewType) {
                0 -> {
                    //head
                    AppUtils.bindClick(holder.getView(R.id.btSold), this@DealActivity) {
                        startActivity(this@DealActivity, SmallActivity::class.java)
                    }
                    AppUtils.bindClick(holder.getView(R.id.btHistory), this@DealActivity) {
                        startActivity(
                            this@DealActivity,
                            BaseFragmentActivity::class.java,
                            CoreConfig.fragmentTypeKey() to BaseFragmentActivity.TYPE_MY_DEAL
                        )
                    }
                    holder.getView<TextView>(R.id.btDealKnow).setOnClickListener {
                        startActivity(
                            this@DealActivity,
                            BaseFragmentActivity::class.java,
                            CoreConfig.fragmentTypeKey() to BaseFragmentActivity.TYPE_DEAL_KNOW_DETAIL
                        )
                    }
                    AppUtils.bindClick(holder.getView(R.id.btService), this@DealActivity) {
                        startActivity(this@DealActivity, RecoverSmallActivity::class.java)
                    }
                    // Rebuilt on every header bind, over the shared topDeals list.
                    holder.getView<RecyclerView>(R.id.rvTop)
                        .apply {
                            layoutManager = LinearLayoutManager(
                                this@DealActivity, LinearLayoutManager.HORIZONTAL, false
                            )
                            adapter = TopDealAdapter(R.layout.item_deallist_top_item, topDeals)
                        }

                    // The label list and the popup are created anew on each tap, and the popup
                    // drops below tvSort with a vertical offset of dip(this, 10).
                    holder.getView<TextView>(R.id.tvSort)
                        .also { view ->
                            view.setOnClickListener { _ ->
                                (arrayListOf(
                                    "最近发布",
                                    "价格升序",
                                    "价格倒序"
                                ))
                                    .also { list ->
                                        PopupMenus.createListPopup(
                                            this@DealActivity,
                                            list
                                        ) {
                                            // The chosen position is both the sortType sent to the
                                            // server and the index of the label shown; picking the
                                            // third entry sets sortType 2 and shows list[2].
                                            sortType = it
                                            view.text = list[it]
                                            requestFirstPage()
                                        }.showAsDropDown(view, 0, dip(this@DealActivity, 10))
                                    }
                            }
                        }

                    holder.getView<EditText>(R.id.etSearch).also { search ->
                        val ivClose = holder.getView<ImageView>(R.id.ivClose)
                        // Every editor action, whatever its id or key event, takes the whole text
                        // as keyword and reloads page 1; returning true marks the action as
                        // handled.
                        search.setOnEditorActionListener { _, _, _ ->
                            keyword = search.text.toString()
                            requestFirstPage()
                            true
                        }
                        ivClose.setOnClickListener {
                            // keyword is cleared before the field, so the reload sends an empty
                            // keyword.
                            keyword = ""
                            search.setText("")
                            requestFirstPage()
                        }
                    }
                }
                1 -> {
                    // Fixed prefixes and suffixes wrap create_time, money and pay_money; for
                    // example, money 12 shows as ¥12. rvImages is hidden when item.imgs is empty.
                    holder.setText(R.id.tvName, item.name)
                        .setText(R.id.tvServer, item.sname)
                        .setText(R.id.tvTime, "发布于 " + item.create_time)
                        .setText(R.id.tvMoney, "¥" + item.money)
                        .setText(R.id.tvAllMoney, "累计充值" + item.pay_money + "元")
                        .setGone(R.id.rvImages, item.imgs.isEmpty())

                    loadImageWithAppContext(holder.getView(R.id.ivIcon), item.icon)
                    // A three-column grid that reports it can scroll in neither direction, so it
                    // never scrolls on its own inside the outer list.
                    holder.getView<RecyclerView>(R.id.rvImages).also { recyclerView ->
                        recyclerView.layoutManager = object : GridLayoutManager(
                            this@DealActivity, 3
                        ) {
                            override fun canScrollVertically() = false
                            override fun canScrollHorizontally() = false
                        }
                        // A new DealImageAdapter is built on each bind, even when imgs is empty
                        // and the grid is hidden.
                        recyclerView.adapter = DealImageAdapter(R.layout.item_images, item.imgs)
                    }

                    // Fragment type TYPE_PRODUCT_DETAIL with the deal id. The top-deal cards and
                    // the image grid click use the same pair.
                    holder.itemView.setOnClickListener {
                        startActivity(
                            this@DealActivity, BaseFragmentActivity::class.java,
                            CoreConfig.fragmentTypeKey() to BaseFragmentActivity.TYPE_PRODUCT_DETAIL,
                            CoreConfig.idKey() to item.id
                        )
                    }
                    holder.getView<RecyclerView>(R.id.rvImages).setOnClickListener {
                        startActivity(
                            this@DealActivity, BaseFragmentActivity::class.java,
                            CoreConfig.fragmentTypeKey() to BaseFragmentActivity.TYPE_PRODUCT_DETAIL,
                            CoreConfig.idKey() to item.id
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds each image string through ImageItemBinding; when dataBinding is null the cell stays
     * unbound.
     */
    private inner class DealImageAdapter(layout: Int, beans: ArrayList<String>) :
        BaseQuickAdapter<String, BaseDataBindingHolder<ImageItemBinding>>(layout, beans) {
        override fun convert(holder: BaseDataBindingHolder<ImageItemBinding>, item: String) {
            holder.dataBinding?.setImage(item)
        }

    }

    /**
     * Binds each top deal through DealTopItemBinding. The click listener is attached even when
     * dataBinding is null.
     */
    private inner class TopDealAdapter(layout: Int, beans: ArrayList<Deal>) :
        BaseQuickAdapter<Deal, BaseDataBindingHolder<DealTopItemBinding>>(layout, beans) {
        override fun convert(holder: BaseDataBindingHolder<DealTopItemBinding>, item: Deal) {
            holder.dataBinding?.setDeal(item)
            holder.itemView.setOnClickListener {
                startActivity(
                    this@DealActivity, BaseFragmentActivity::class.java,
                    CoreConfig.fragmentTypeKey() to BaseFragmentActivity.TYPE_PRODUCT_DETAIL,
                    CoreConfig.idKey() to item.id
                )
            }
        }
    }
}
