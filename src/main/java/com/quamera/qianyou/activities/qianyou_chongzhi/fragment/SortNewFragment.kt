/*
 * Shows a paged list of games for one category, each row with a video preview, poster, icon,
 * score, type and up to three tags. When the view is created it wires the gift button, then
 * fetches the left category list; if an entry with the fixed name matches, it becomes the current
 * category and its first page loads, and the category dialog then opens through a simulated click
 * on the top bar. Picking a category, pulling to refresh and loading more all call fetchGameRight
 * with the stored category, and they share currentPage and maxPage, which each response
 * overwrites. Tapping a row opens the game page with that game's id.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.listeners.DealCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quamera.qianyou.MyApplication
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.qianyou.ui.activity.ContactServiceActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.GameQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.dialog.showGameSortAppraise
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.GameLeftBean
import com.quamera.qianyou.http.bean.RightData
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.JzvdStdVolume
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.loadImageWithAppContext
import com.quamera.qianyou.utils.startActivity

class SortNewFragment : ViewCacheFragment(), DealCallback {
    public override fun onStart() { super<ViewCacheFragment>.onStart() }
    /**
     * Null until the first page-one response arrives; each page-one load replaces it with a new
     * adapter over that response's data.
     */
    var sortAdapter: SortAdapterFive? = null
    var selectedId: Int = 0
    /**
     * Built when the fragment object is constructed, and the same instance is handed to the list
     * on every page-one load.
     */
    var layoutManager = XLinearLayoutManager(context)
    /**
     * Both are overwritten from each response's p and max_p; load more stops once currentPage
     * exceeds maxPage.
     */
    var currentPage = 1
    var maxPage = 1
    /**
     * Category id used by refresh and load more; it is set by the dialog callback or by the
     * matched left entry.
     */
    var category: Int = 1
    /**
     * Passed to the category dialog; it stays an empty bean until the left list response arrives.
     */
    var leftData = GameLeftBean()  // 存储引用

    /**
     * Rebuilds the adapter instead of replacing its data, so every first-page load goes through
     * here, and each new adapter gets its own item click listener.
     */
    private fun loadRightGames(type: Int, p: Int) {
        GameApi.fetchGameRight(type, p) {
            sortAdapter = SortAdapterFive(R.layout.home_item_banner_huazhi, data)

            requireView().findViewById<RecyclerView>(R.id.right).apply {
                layoutManager = this@SortNewFragment.layoutManager
                adapter = sortAdapter
            }

            sortAdapter!!.notifyDataSetChanged()
            requireView().findViewById<SmartRefreshLayout>(R.id.root).finishRefresh()

            // 更新分页信息
            currentPage = this.p
            maxPage = max_p

            // 条目点击事件
            sortAdapter?.setOnItemClickListener { _, _, position ->
                startActivity<GameQianYouActivity>("gid" to data[position].id)
            }
        }
    }

    private fun initTopBar() {
        requireView().findViewById<LinearLayout>(R.id.tuijian).setOnClickListener {
            context?.let { ctx ->  // 只在 context 非空时执行
                ctx.showGameSortAppraise(leftData) { id ->
                    category = id
                    loadRightGames(id,1)
                }
            }
        }
        // The listener above must be set before this callback runs triggerRecommendClick, or the
        // simulated click would have nothing to run.
        GameApi.fetchGameLeft {
            // Without a left entry named "热血传奇" nothing is loaded until a category is picked.
            val tuijian = firstOrNull { it.name == "热血传奇" }?.apply {
                // Recolors the matched entry inside the list that becomes leftData and is handed
                // to the dialog.
                color = requireActivity().resources.getColor(R.color.blue)
                bgcolor = requireActivity().resources.getColor(R.color.bg_f7)
            }
            if (tuijian != null) {
                category = tuijian.id
                loadRightGames(tuijian.id,1)
            }
            leftData = this  // 赋值
            // Opens the category dialog as soon as the left list loads, whether or not an entry
            // matched.
            triggerRecommendClick()
        }

    }
    private fun initGiftButton() {
        requireView().findViewById<LinearLayout>(R.id.goto_gift).setOnClickListener {
            startActivity<ContactServiceActivity>()
        }
    }
    private fun initLoadMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnLoadMoreListener {
            // Requests currentPage exactly as stored from the last response, so which page comes
            // next depends on the p value the server returned.
            if (currentPage <= maxPage) {
                GameApi.fetchGameRight(category, currentPage) {
                    currentPage = p
                    maxPage = max_p
                    // Before a first-page load has finished there is no adapter, and the page is
                    // not shown.
                    sortAdapter?.addData(data)
                    requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()

                }
            } else {
                AppUtils.showToast("没有更多了")
                // finishLoadMore runs on both branches so the footer's loading state always ends.
                requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
            }

        }
    }
    // 触发推荐点击
    fun triggerRecommendClick() {
        // callOnClick runs the listener set in initTopBar directly, with no touch event.
        requireView().findViewById<LinearLayout>(R.id.tuijian).callOnClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sort_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGiftButton()
        initTopBar()
        // 下拉刷新事件
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnRefreshListener {
            // 重新加载第一页数据
            loadRightGames(category, 1)
        }
        initLoadMore()
    }
    inner class SortAdapterFive(layout: Int, dataList: ArrayList<RightData>) :
        BaseQuickAdapter<RightData, BaseViewHolder>(layout, dataList) {
        override fun convert(holder: BaseViewHolder, item: RightData) {
            // Every bind routes the video address through the application's proxy; either !!
            // throws if the context or proxy is null.
            val proxy = MyApplication.getProxy(context!!)!!
            val videoUrl =proxy.getProxyUrl(item.video)
            val jzVideoId = R.id.jzvideo_home
            holder.getView<JzvdStdVolume>(jzVideoId).setUp(videoUrl, "", 0)
            holder.getView<JzvdStdVolume>(jzVideoId).posterImageView.loadImageWithAppContext(item.image)
            holder.getView<JzvdStdVolume>(jzVideoId).widthRatio = 16
            holder.getView<JzvdStdVolume>(jzVideoId).heightRatio = 9
            holder.getView<ImageView>(R.id.icon_img).loadImageWithAppContext(item.icon)
            holder.setText(R.id.game_name, item.name)
            // A point of 8.5 gives "8.5分" followed by four spaces and the type.
            holder.setText(R.id.desc, item.point.toString() + "分    " + item.type)
            // Only sizes 1 to 3 fill tag views; zero or more than three tags leave bq1 to bq3 empty.
            holder.setText(R.id.bq1, "")
            holder.setText(R.id.bq2, "")
            holder.setText(R.id.bq3, "")
            when (item.biaoqian.size) {
                1 -> {
                    holder.setText(R.id.bq1, item.biaoqian[0])
                }
                2 -> {
                    holder.setText(R.id.bq1, item.biaoqian[0])
                    holder.setText(R.id.bq2, item.biaoqian[1])
                }
                3 -> {
                    holder.setText(R.id.bq1, item.biaoqian[0])
                    holder.setText(R.id.bq2, item.biaoqian[1])
                    holder.setText(R.id.bq3, item.biaoqian[2])
                }
            }
            // Same target as the adapter's item click, but attached to the inner game block.
            holder.getView<LinearLayout>(R.id.linear_game).setOnClickListener {
                startActivity<GameQianYouActivity>("gid" to item.id)
            }
        }
    }
    /**
     * Compact list adapter: each row shows the formatted name, the type and an icon loaded with
     * Glide.
     */
    class BottomAdapter(
        layoutResId: Int,
        bottomData: MutableList<RightData>
    ) : BaseQuickAdapter<RightData, BaseViewHolder>(layoutResId, bottomData) {
        override fun convert(helper: BaseViewHolder, item: RightData) {
            helper.setText(R.id.title_content, AppUtils.formatText(item.name))
                .setText(R.id.category, item.type)
            Glide.with(context).load(item.icon).into(helper.getView<ImageView>(R.id.list_icon))
        }
    }
}
