/*
 * Lists point-mall products in a two-column grid with paged loading and shows the user's point
 * total. onCreate calls initView, which wires the grid to the adapter and then calls initData to
 * request page 1 and install the load-more and item-click listeners. Each fetchPointProducts
 * response stores its next page and maximum in page and pageCount, and the load-more listener
 * compares the two to decide whether to stop.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper.WindowStyler
import com.gushenge.atools.util.setViewPadding
import com.gushenge.core.beans.PointSmallProduct
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.CouponRepository
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.ItemPointsmallBinding
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.setOnClickAction
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.activity_pointsmall_v3.*

class PointsMallActivity : BaseActivity() {

    private val self = this

    // The adapter is given this same list, so every change is followed by notifyDataSetChanged.
    private val products = ArrayList<PointSmallProduct>()

    private val productAdapter = PointProductAdapter(R.layout.item_pointsmall, products)

    private inner class PointProductAdapter(layoutId: Int, beans: ArrayList<PointSmallProduct>) :
        BaseQuickAdapter<PointSmallProduct, BaseViewHolder>(layoutId, beans),
        LoadMoreModule {
        // Binds each new item view once, so that convert can fetch the binding with getBinding and
        // only set its item.
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            DataBindingUtil.bind<ItemPointsmallBinding?>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: PointSmallProduct) {
            val binding = holder.getBinding<ItemPointsmallBinding>()
            binding?.item = item
        }
    }

    // page is the page requested by the next load-more and is replaced by each response's next
    // page; pageCount is 2 only until the first response gives the maximum.
    private var page = 1
    private var pageCount = 2

    private fun initData() {
        loadFirstPage()
        productAdapter.loadMoreModule.isEnableLoadMore = true
        // Stops load-more from firing when the first page does not fill the grid.
        productAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Example: a response with next page 4 and maximum 3 makes 3 < 4 true, so load-more ends;
        // with next page 3 another request is made.
        productAdapter.loadMoreModule.setOnLoadMoreListener {
            // All pages have been loaded
            if (pageCount < page) {
                productAdapter.loadMoreModule.loadMoreEnd()
            } else {
                loadNextPage()
            }
        }
        // position indexes products directly because the adapter displays that same list.
        productAdapter.setOnItemClickListener { _, _, position ->
            self.startActivity(
                ProductDetailActivity::class.java, CoreConfig.IntentKeys.productKey() to
                    products[position].goods_id
            )

        }
    }

    private fun initView() {
        WindowStyler.setTransparentStatusBar(self, false)
        // With a transparent status bar, the close icon is pushed down by the status bar height so
        // it is not drawn under it.
        ivClose.setViewPadding(dip(4), WindowStyler.getStatusBarHeight(self), 0, 0)
        ivClose.setOnClickListener { finish() }
        tvMyProduct.setOnClickAction(self) { startActivity(MyOrderActivity::class.java) }
        rvPointSmall.layoutManager = GridLayoutManager(this, 2)
        rvPointSmall.adapter = productAdapter
        initData()
    }

    fun loadNextPage() {
        CouponRepository.fetchPointProducts(page) { _, nextPage, max, pointSmalls: ArrayList<PointSmallProduct> ->
            page = nextPage
            pageCount = max
            // Appends rather than replaces, then marks the load-more request finished so the next
            // one can trigger.
            products.addAll(pointSmalls)
            productAdapter.notifyDataSetChanged()
            productAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    // Always asks for page 1 and clears the list first, and only this response updates the point
    // total.
    fun loadFirstPage() {
        CouponRepository.fetchPointProducts(1) { point, nextPage, max, pointSmalls: ArrayList<PointSmallProduct> ->
            page = nextPage
            pageCount = max
            products.clear()
            tvPoint.text = point
            products.addAll(pointSmalls)
            productAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pointsmall_v3)
        initView()
    }
}
