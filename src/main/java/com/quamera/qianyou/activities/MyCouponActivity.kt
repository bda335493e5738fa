/*
 * Shows a paged list of coupons in one of two modes chosen by the intent's type extra: 0 gives the
 * main list with a history link, and any other value gives the history view. The first page is
 * loaded on create and on pull-to-refresh, and it replaces the list. Later pages come from the
 * adapter's load-more callback and are appended. Both fetches store the page and total from the
 * callback in currentPage and totalPages, which the load-more listener compares to decide whether
 * to stop.
 */
package com.quamera.qianyou.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.MyCoupon
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.CouponRepository
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.CouponItemBindingBase
import com.quamera.qianyou.uis.TitleView
import com.quamera.qianyou.utils.startActivity

class MyCouponActivity : BaseActivity() {

    /**
     * Sent to fetchCoupons as the query type; it is read from the intent in onCreate before
     * initView runs.
     */
    private var type = 0
    private val coupons = arrayListOf<MyCoupon>()
    /**
     * The adapter is built around coupons itself, so the in-place clear and addAll calls followed
     * by notifyDataSetChanged are what update the screen.
     */
    private val adapter = CouponAdapter(R.layout.item_mycoupon, coupons)
    private var currentPage = 1
    /**
     * Starts above currentPage so that a load-more fired before the first response still fetches,
     * because 2 < 1 is false.
     */
    private var totalPages = 2

    private fun initView() {
        if (type == 0) {
            findViewById<TitleView>(R.id.titleView).setText("代金券")
            findViewById<TextView>(R.id.tvHistory).visibility = View.VISIBLE
        } else {
            findViewById<TitleView>(R.id.titleView).setText("使用记录")
            findViewById<TextView>(R.id.tvHistory).visibility = View.GONE
        }
        // Opens a second instance with type 1, where this view is hidden, so the click only works
        // from the type 0 screen.
        findViewById<TextView>(R.id.tvHistory).setOnClickListener {
            startActivity(MyCouponActivity::class.java, CoreConfig.IntentKeys.typeKey to 1)
        }
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        reloadCoupons()
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not fire while the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The listener stops only once currentPage is past totalPages. For example, total 3
            // and page 4 ends paging, while page 3 still fetches.
            if (totalPages < currentPage) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                loadNextPage()
            }
        }
        // The spinner is cleared right away, before reloadCoupons' asynchronous response arrives,
        // and loadMoreComplete resets any load-more state left over from the old list.
        findViewById<SwipeRefreshLayout>(R.id.root).setOnRefreshListener {
            adapter.loadMoreModule.loadMoreComplete()
            reloadCoupons()
            findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false
        }
    }

    fun loadNextPage() {
        // Appends the data without clearing, so the page number the callback returns decides which
        // page the next load-more requests.
        CouponRepository.service.fetchCoupons(type, currentPage) { page, total, data ->
            currentPage = page
            totalPages = total
            coupons.addAll(data)
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun reloadCoupons() {
        // Always asks for page 1 and clears only inside the callback, so the old items stay
        // visible until the response arrives.
        CouponRepository.service.fetchCoupons(type, 1) { page, total, data ->
            currentPage = page
            totalPages = total
            coupons.clear()
            coupons.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mycoupon)
        type = intent.getIntExtra(CoreConfig.IntentKeys.typeKey, 0)
        initView()
    }

    private inner class CouponAdapter(layoutResId: Int, beans: ArrayList<MyCoupon>) :
        BaseQuickAdapter<MyCoupon, BaseDataBindingHolder<CouponItemBindingBase>>(
            layoutResId,
            beans
        ), LoadMoreModule {
        override fun convert(
            holder: BaseDataBindingHolder<CouponItemBindingBase>,
            item: MyCoupon
        ) {
            // If the binding is null, the item is not bound, but the status colours below are
            // still applied.
            holder.dataBinding?.item = item
            val tvStatus = holder.getView<ArcButton>(R.id.tvStatus)
            val v1 = holder.getView<View>(R.id.v1)
            // The first status string and any unmatched string get the same primary colours. The
            // second greys only the status button, and the third greys both views.
            when (item.status) {
                "未使用" -> {
                    v1.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
                    tvStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                }
                "已使用" -> {
                    v1.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
                    tvStatus.setBackgroundColor(Color.parseColor("#CCCCCC"))
                }
                "已过期" -> {
                    v1.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E5E5E5"))
                    tvStatus.setBackgroundColor(Color.parseColor("#CCCCCC"))
                }
                else -> {
                    v1.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
                    tvStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                }
            }
        }
    }

}
