/*
 * Lists games together with their activities in a vertical list and loads further pages when the
 * user pulls up. onViewCreated registers a refresh handler but turns pull-to-refresh off, loads
 * the first page through initData, and installs the load-more handler. initData builds a fresh
 * GameHuodongListAdapter from each non-empty response. The load-more handler appends later pages
 * to that same adapter. Both paths store the response's page values in page and maxPage. Each game
 * row nests its own list of activities through GhdAdapter, and those rows open the activity detail
 * screen.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.GameQianYouActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.GameHuodongData
import com.quamera.qianyou.http.bean.GameHuodongItemData
import com.quamera.qianyou.http.bean.GongLueData
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.formatName
import org.jetbrains.anko.startActivity

class HuoDongByGameFragment : ViewCacheFragment() {
    val indexTops = arrayListOf<IndexTop>()
    lateinit var CommentAdapter: GameHuodongListAdapter
    var layoutTransition: LayoutTransition? = null
    /**
     * page and maxPage hold the p and max_p values from the latest response. page is also the
     * number sent with the next request.
     */
    var maxPage = 1
    var page = 1
    var clazzId = "10"

    /**
     * rv的布局管理器
     */
    var layoutManager = XLinearLayoutManager(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gonglue_qianyou, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This listener reloads with the current page. Because refresh is disabled on the next
        // line, pulling down does not trigger it.
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                initData(clazzId, page)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setEnableRefresh(false)
        initData(clazzId, page)
        loadMoreData()
    }

    /**
     * Only a non-empty response changes anything; an empty one leaves the previous adapter, page
     * and maxPage in place. Each success replaces the adapter rather than adding to it.
     */
    fun initData(clazzId: String, p: Int) {
        GameApi.fetchHuodongGames(p) {
            if (data.isNotEmpty()) {
                page = this.p
                maxPage = max_p
                CommentAdapter = GameHuodongListAdapter(R.layout.item_rv_gonglue_content, data)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                // The view may be null if the response arrives after the view is destroyed. In
                // that case the ?. calls skip binding the list.
                view?.findViewById<RecyclerView>(R.id.myrecycler)?.let {
                    it.layoutManager = layoutManager
                }
                view?.findViewById<RecyclerView>(R.id.myrecycler)?.adapter = CommentAdapter
            }
        }
    }

    fun loadMoreData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnLoadMoreListener(object : OnLoadMoreListener {
            // CommentAdapter is assigned only after a non-empty initData response; loading more
            // before that just finishes the load-more without a request.
            override fun onLoadMore(it: RefreshLayout) {
                if (!this@HuoDongByGameFragment::CommentAdapter.isInitialized) {
                    it.finishLoadMore()
                    return
                }
                // Requests the page number stored from the last response. It then overwrites page
                // and maxPage with this response's values and appends the data to the current
                // adapter.
                GameApi.fetchHuodongGames(page) {
                    page = this.p
                    maxPage = max_p
                    CommentAdapter.addData(data)
                    // Ends the load-more indicator once the new rows have been appended.
                    requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    //游戏动态adapter

    class GongLueListAdapter(layoutResId: Int, beans: ArrayList<GongLueData>) :
        BaseQuickAdapter<GongLueData, BaseViewHolder>(layoutResId, beans) {
        /**
         * Binds the title, puts the formatted name in the timer view, and loads the image. It sets
         * no click handler.
         */
        override fun convert(holder: BaseViewHolder, item: GongLueData) {

            holder.setText(R.id.title, item.title)
                .setText(R.id.timer, item.name.formatName())

            Glide.with(context)
                .load(item.image)
                .into(holder.getView<ImageView>(R.id.img_card))

        }
    }


    ///游戏活动  内adapter

    class GhdAdapter(layoutResId: Int, beans: ArrayList<GameHuodongData>) :
        BaseQuickAdapter<GameHuodongData, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: GameHuodongData) {
            holder.setText(R.id.timer, item.title)
            // Opens the activity detail screen, passing the activity id, title, game id and game
            // name as extras.
            holder.itemView.setOnClickListener {
                context.startActivity<GongLueContentActivity>(
                    "tribalId" to item.id,
                    "title" to item.title,
                    "gid" to item.abgame,
                    "gameTitle" to item.name
                )
            }

        }
    }

    //游戏活动adapter


    class GameHuodongListAdapter(layoutResId: Int, beans: ArrayList<GameHuodongItemData>) :
        BaseQuickAdapter<GameHuodongItemData, BaseViewHolder>(layoutResId, beans) {
        /**
         * Each game row shows the formatted name and icon, opens the game screen by id when
         * tapped, and hosts a nested list of that game's activities.
         */
        override fun convert(holder: BaseViewHolder, item: GameHuodongItemData) {
            holder.setText(R.id.title, item.name.formatName())

            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.hdicon))
            holder.itemView.setOnClickListener {
                context.startActivity<GameQianYouActivity>("gid" to item.id)
            }
            // A new layout manager and GhdAdapter are created on every bind, so a reused row shows
            // the list of the item currently bound to it.
            holder.getView<RecyclerView>(R.id.gamehdlist)?.layoutManager = LinearLayoutManager(context)
            holder.getView<RecyclerView>(R.id.gamehdlist)?.adapter = GhdAdapter(R.layout.item_game_huodong, item.list)
        }
    }


}
