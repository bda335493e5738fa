/*
 * Shows a vertical, paged list of game activity entries inside a pull-to-refresh layout whose id
 * is root. onViewCreated wires pull-to-refresh to loadData and makes the first loadData call. Each
 * non-empty response builds a fresh GameHuodongListAdapter and stores the server's page and
 * last-page numbers, which initLoadMoreListener later reads before appending more rows. Tapping a
 * row opens GongLueContentActivity with that row's ids and titles.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.qianyou.ui.activity.GongLueContentActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.GameHuodongData
import com.quamera.qianyou.http.bean.GameHuodongListData
import com.quamera.qianyou.http.bean.GongLueData
import com.quamera.qianyou.http.bean.HuodongListBean
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.startActivity

class HuoDongQianYouFragment : ViewCacheFragment() {
    var layoutTransition: LayoutTransition? = null

    /**
     * Assigned only in loadData's non-empty branch, so any use before the first non-empty response
     * throws UninitializedPropertyAccessException.
     */
    lateinit var CommentAdapter: GameHuodongListAdapter

    val indexTops = ArrayList<IndexTop>()
    /**
     * page and maxPage copy the server's p and max_p from the latest non-empty response; both
     * start at 1, so the first request asks for page 1.
     */
    var maxPage = 1
    var page = 1
    /**
     * Passed as loadData's first argument on both the initial load and every refresh.
     */
    var pageSize="10"

    var layoutManager: XLinearLayoutManager = XLinearLayoutManager(context)
    class GongLueListAdapter(layoutResId: Int, beans: ArrayList<GongLueData>) :
        BaseQuickAdapter<GongLueData, BaseViewHolder>(layoutResId, beans) {
        override fun convert(helper: BaseViewHolder, item: GongLueData) {
            helper.setText(R.id.title, item.title)
                .setText(R.id.timer, AppUtils.formatTime(item.name))


            Glide.with(context)
                .load(item.image)
                .into(helper.getView<ImageView>(R.id.img_card))
        }

    }

    class GhdAdapter(layoutResId: Int, beans: ArrayList<GameHuodongData>) :
        BaseQuickAdapter<GameHuodongData, BaseViewHolder>(layoutResId, beans) {
        override fun convert(helper: BaseViewHolder, item: GameHuodongData) {
            // The title goes into the timer view, and this adapter binds no image.
            helper.setText(R.id.timer, item.title)

            helper.itemView.setOnClickListener {
                context.startActivity<GongLueContentActivity>(
                    "tribalId" to item.id,
                    "title" to item.title,

                    "gid" to item.abgame,
                    "gameTitle" to item.name
                )
            }

        }

    }

    class GameHuodongListAdapter(layoutResId: Int, beans: ArrayList<GameHuodongListData>) :
        BaseQuickAdapter<GameHuodongListData, BaseViewHolder>(layoutResId, beans) {
        override fun convert(helper: BaseViewHolder, item: GameHuodongListData) {
            // Title and click extras come from the nested list object, while the time and image
            // come from the outer item.
            helper.setText(R.id.title, item.list.title)
                .setText(R.id.timer, AppUtils.formatTime(item.name))

            Glide.with(context)
                .load(item.image)
                .into(helper.getView<ImageView>(R.id.img_card))

            helper.itemView.setOnClickListener {
                context.startActivity<GongLueContentActivity>(
                    "tribalId" to item.list.id,
                    "title" to item.list.title,

                    "gid" to item.list.abgame,
                    "gameTitle" to item.list.name
                )
            }

        }

    }

    fun loadData(clazzId: String, pageIndex: Int) {

        val localListener = fun(it: HuodongListBean) {
            // An empty response leaves the current adapter, page and maxPage as they were.
            if (it.data.isNotEmpty()) {
                page = it.p
                maxPage = it.max_p

                // A new adapter replaces the old one, so after a refresh the list holds only this
                // response's rows instead of appending them.
                CommentAdapter =GameHuodongListAdapter(R.layout.gonglue_content_tjh, it.data)
                layoutManager.run {
                    orientation = RecyclerView.VERTICAL
                }
                // The layout manager is attached before the adapter on every successful load.
                view?.findViewById<RecyclerView>(R.id.myrecycler)?.layoutManager = layoutManager

                view?.findViewById<RecyclerView>(R.id.myrecycler)?.adapter = CommentAdapter
            }
            // Runs for empty responses too, so the refresh spinner stops whenever a response
            // arrives; the safe calls skip this if the fragment no longer has a view.
            view?.findViewById<SmartRefreshLayout>(R.id.root)?.finishRefresh()
        }

         GameApi.fetchHuodongList(pageIndex,localListener)
    }

    fun initLoadMoreListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.root).run {
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // For example, with p=2 and max_p=3, page 2 is requested; once page is greater
                    // than maxPage, a toast says there is nothing more.
                    if (page <= maxPage) {
                        GameApi.fetchHuodongList(page){ it: HuodongListBean ->
                            page = it.p
                            maxPage = it.max_p
                            // Appends to the adapter built by loadData, so that adapter must
                            // already exist.
                            CommentAdapter.addData(it.data)
                            requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                        }
                    } else {
                        // finishLoadMore is still called on this branch, so the footer stops
                        // spinning without a request.
                        AppUtils.showToast("没有更多了")
                        requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gonglue_qianyou, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.root).run {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                   // Refetches the stored page rather than page 1.
                   loadData(pageSize, page)
                }
            })
            // Load-more stays off here, and initLoadMoreListener only sets a listener without
            // turning it back on.
            setEnableLoadMore(false)
        }

        // The first load is made after the refresh listener is set.
        loadData(pageSize, page)
      
    }
}
