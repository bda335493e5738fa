/*
 * Shows a paged list of guide articles from GameApi.fetchGongLue inside a SmartRefreshLayout that
 * has load-more enabled. initData fetches one page and, if the page is not empty, builds a new
 * adapter on the returned list, attaches it to the RecyclerView and routes item taps to
 * GongLueContentActivity. loadMoreData registers a listener that fetches using the shared page
 * counter and appends the results to that adapter. page and maxPage are shared between both paths
 * and are updated from each response's p and max_p.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.IndexTop
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.qianyou.ui.activity.GongLueContentActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.GongLueData
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.startActivity

class GongLueQianYouFragment : ViewCacheFragment() {

    var layoutTransition: LayoutTransition? = null
    lateinit var CommentAdapter: GongLueListAdapter
    val list = ArrayList<IndexTop>()

    /**
     * Both start at 1, so the first fetch asks for page 1 and the first load-more check passes.
     */
    var page: Int = 1
    var maxPage: Int = 1
    var category = "2"

    /**
     * The row layout id comes in as i. Each row binds the title and time and loads the image into
     * img_card with Glide.
     */
    class GongLueListAdapter(i: Int, beans: ArrayList<GongLueData>) : BaseQuickAdapter<GongLueData, BaseViewHolder>(i, beans) {
        override fun convert(holder: BaseViewHolder, item: GongLueData) {
            holder.setText(R.id.title, item.title)
                    .setText(R.id.timer, item.time)
            Glide.with(context)
                    .load(item.image)
                    .into(holder.getView(R.id.img_card) as ImageView)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gonglue_qianyou, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This listener reloads the current page, but the next line turns refresh off, so pulling
        // down does not trigger it.
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnRefreshListener { initData(page) } // 下拉刷新时重新加载当前页
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setEnableRefresh(false)
        // This call must come first because load more only appends once this call has created
        // CommentAdapter.
        initData(page) // 初始化数据
        loadMoreData() // 设置加载更多
    }

    fun initData(p: Int) {
        GameApi.fetchGongLue(p) {
            // An empty page only stops the refresh indicator; page, maxPage and any existing
            // adapter stay as they were.
            if (data.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.root).finishRefresh()
            } else {
                page = this.p // 更新当前页数
                maxPage = max_p // 更新最大页数

                // Every non-empty response creates a new adapter, which replaces the rows load
                // more appended earlier.
                CommentAdapter = GongLueListAdapter(R.layout.gonglue_content_tjh, data) // 设置适配器
                val mLayoutManager = XLinearLayoutManager(context)
                mLayoutManager.orientation = RecyclerView.VERTICAL
                requireView().findViewById<RecyclerView>(R.id.myrecycler)?.layoutManager = mLayoutManager
                requireView().findViewById<RecyclerView>(R.id.myrecycler)?.adapter = CommentAdapter
                requireView().findViewById<SmartRefreshLayout>(R.id.root).finishRefresh()
                // The adapter holds this same list, so positions include items appended by load
                // more.
                CommentAdapter.setOnItemClickListener { adapter, view, i ->
                    requireActivity().startActivity<GongLueContentActivity>(
                            ("tribalId" to data[i].id), ("title" to data[i].title)
                            , ("gid" to data[i].abgame)
                            , ("gameTitle" to data[i].name))
                }
            }
        }
    }

    fun loadMoreData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnLoadMoreListener { refreshLayout ->
            // 加载更多数据
            if (page <= maxPage) {
                GameApi.fetchGongLue(page) {
                    p.toString()
                    // The next request uses whatever page number the server returned as p.
                    page = p // 更新当前页数
                    maxPage = max_p // 更新最大页数
                    // Items are appended only once initData has built CommentAdapter.
                    if (::CommentAdapter.isInitialized) {
                        CommentAdapter.addData(data) // 添加新数据到适配器
                    }
                    // The load-more indicator is stopped in both branches, whether or not anything
                    // was appended.
                    requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                }
            } else {
                // No request is made here; the toast is shown and the indicator is stopped.
                AppUtils.showToast("没有更多了")
                requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
            }
        }
    }

}
