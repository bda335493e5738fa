/*
 * Shows a trade list in one RecyclerView whose first row is a header with sell, history, guide and
 * service buttons, a horizontal strip of top deals and a search box, followed by deal rows.
 * refresh asks DealRequest.dealList for page 1 and rebuilds both the top list and the row list.
 * The load-more listener calls getData to append later pages until the page number passes max.
 * Both requests share the fragment fields keyword, sort, system, p and max, and each reply writes
 * p back before the next page is asked for.
 */
package com.quamera.qianyou.activities.qianyou.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.DealRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.ContactServiceActivity
import com.quamera.qianyou.activities.LoginActivity as LoginTjhActivity
import com.quamera.qianyou.activities.SmallActivity as SellIdActivity
import com.quamera.qianyou.binding.DealTopItemBinding
import com.quamera.qianyou.binding.ImageItemBinding
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

import java.util.ArrayList

// 交易 中心
class JiaoYiFragment : ViewCacheFragment() {
    /**
     * Search text sent with every list request; the header's search box sets it and clears it.
     */
    var keyword = ""
    /**
     * sort and system are passed unchanged to every dealList call.
     */
    private var sort = 0
    private var system = 1
    /**
     * Page number reported by the last response; max is the last-page value taken from the refresh
     * response only.
     */
    private var p = 1
    private var max = 1
    /**
     * top feeds the horizontal strip in the header; beans holds every row of the main list, with
     * the header placeholder first.
     */
    private val top = ArrayList<Deal>()
    private val beans = ArrayList<Deal>()

    private val adapter = Adapter(beans)
    /**
     * Requests page p with the current filters and appends the returned list to the end. Inside
     * the callback the unqualified p and list come from the response, which is why the field is
     * written through this@JiaoYiFragment. Completing the load-more state lets the next scroll ask
     * for another page.
     */
    private fun getData() {
        DealRequest.dealList(sort, system, p, keyword) {
            this@JiaoYiFragment.p = p
            adapter.addData(list)
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Reloads from page 1. Any pending load-more is marked complete first. On reply, top and beans
     * are emptied and refilled, a blank Deal() takes row 0 for the header, and p and max are read
     * from the reply before the whole list redraws.
     */
    fun refresh() {
        adapter.loadMoreModule.loadMoreComplete()
        DealRequest.dealList(sort, system, 1, keyword) {
            this@JiaoYiFragment.top.clear()
            beans.clear()
            // The right-hand top is the response's list; qualifying the field keeps the two apart,
            // so the strip is not cleared and then refilled from itself.
            this@JiaoYiFragment.top.addAll(top)
            beans.add(Deal())
            beans.addAll(list)
            this@JiaoYiFragment.p = p
            this@JiaoYiFragment.max = max_p
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_deal_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvList = view.findViewById<RecyclerView>(R.id.rvList)
        rvList.adapter = adapter
        // The first load starts before the load-more options below are set.
        refresh()
        view.findViewById<ImageView>(R.id.close).visibility = View.GONE
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more fires on scrolling to the end, but not when the first page does not fill the
        // screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            // No further pages once p passes max. Otherwise the next page is requested and this
            // load is reported finished when the request returns.
            if (max < p) {
                // With max 3, once p becomes 4 load-more ends; while p is 3 or less, getData runs.
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                getData()
            }
        }
        val srlRefresh = view.findViewById<SwipeRefreshLayout>(R.id.srlRefresh)
        srlRefresh.setOnRefreshListener {
            refresh()
            // The spinner is turned off right away, without waiting for the request to return.
            srlRefresh.isRefreshing = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Item type 0 maps to the header layout and type 1 to the list-item layout. convert binds only
     * the header, so rows of other types show their layout as inflated.
     */
    inner class Adapter(beans: ArrayList<Deal>) :
        BaseMultiItemQuickAdapter<Deal, BaseViewHolder>(beans), LoadMoreModule {
        init {
            addItemType(0, R.layout.item_deallist_top)
            addItemType(1, R.layout.item_deallist_kezi)
        }

        override fun convert(holder: BaseViewHolder, item: Deal) {
            if (holder.itemViewType == 0) {
                // Selling needs a logged-in user. Without one, the login screen opens instead.
                holder.getView<TextView>(R.id.btSold).setOnClickListener {
                    val userId = if (AppUtils.isLogin()) DanmakuSettings.getUserId() else null
                    if (userId == null && "" != userId) {
                        val intent = Intent(this@JiaoYiFragment.context, LoginTjhActivity::class.java)
                        startActivity(intent)
                    } else {
                        startActivity(SellIdActivity::class.java)
                    }
                }
                holder.getView<TextView>(R.id.btHistory).setOnClickListener {
                    val userId = if (AppUtils.isLogin()) DanmakuSettings.getUserId() else null
                    if (userId == null && "" != userId) {
                        val intent = Intent(this@JiaoYiFragment.context, LoginTjhActivity::class.java)
                        startActivity(intent)
                    } else {
                        // TYPE_MY_DEAL selects the screen BaseFragmentActivity shows for trade
                        // history.
                        startActivity(BaseFragmentActivity::class.java,
                            CoreConfig.keyType to BaseFragmentActivity.TYPE_MY_DEAL)
                    }
                }
                holder.getView<TextView>(R.id.btDealKnow).setOnClickListener {
                    startActivity(BaseFragmentActivity::class.java,
                        CoreConfig.keyType to BaseFragmentActivity.TYPE_DEAL_KNOW_DETAIL)
                }
                holder.getView<TextView>(R.id.btService).setOnClickListener {
                    val intent = Intent(this@JiaoYiFragment.context, ContactServiceActivity::class.java)
                    startActivity(intent)
                }
                // A new TopAdapter over the top list is set each time the header binds, so after
                // refresh's notifyDataSetChanged the strip shows the refilled list.
                val rvTop = holder.getView<RecyclerView>(R.id.rvTop)
                rvTop.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rvTop.adapter = TopAdapter(
                    R.layout.item_deallist_top_item, top
                )

                val tvSort = holder.getView<TextView>(R.id.tvSort)
                val etSearch = holder.getView<EditText>(R.id.etSearch)
                val ivClose = holder.getView<ImageView>(R.id.ivClose)
                // Any editor action, not only the search key, stores the text and reloads from
                // page 1.
                etSearch.setOnEditorActionListener { _ , _ , _ ->
                    keyword = etSearch.text.toString()
                    refresh()
                    true
                }
                // Clearing resets both keyword and the box before reloading the unfiltered list.
                ivClose.setOnClickListener {
                    keyword = ""
                    etSearch.setText("")
                    refresh()
                }
            }
        }
    }

    inner class TopAdapter(layoutResId: Int, beans: ArrayList<Deal>) :
        BaseQuickAdapter<Deal, BaseDataBindingHolder<DealTopItemBinding>>(layoutResId, beans) {

        /**
         * Binds each deal to the item layout through data binding; the dataBinding?. call skips
         * rows that have no binding.
         */
        override fun convert(holder: BaseDataBindingHolder<DealTopItemBinding>, item: Deal) {
            holder.dataBinding?.setDeal(item)
            holder.itemView.setOnClickListener {
                // TYPE_PRODUCT_DETAIL with the deal's id opens that deal's detail inside
                // BaseFragmentActivity.
                startActivity(BaseFragmentActivity::class.java,
                    CoreConfig.keyType to BaseFragmentActivity.TYPE_PRODUCT_DETAIL,
                    CoreConfig.keyId to item.id)
            }
        }
    }

    /**
     * Binds each string as the url of an image item through data binding.
     */
    private inner class ImageAdapter(layoutResId: Int, beans: ArrayList<String>) :
        BaseQuickAdapter<String, BaseDataBindingHolder<ImageItemBinding>>(layoutResId, beans) {

        override fun convert(holder: BaseDataBindingHolder<ImageItemBinding>, item: String) {
            holder.dataBinding?.setUrl(item)
        }
    }
}
