/*
 * Turns each Sort into one page of a ranking list, where the row's SmartRefreshLayout hosts a
 * RecyclerView of RankGameAdapter items fetched by GameRequest.getRankGames for the adapter's type
 * and the Sort's id. Pull-to-refresh reloads page 1 and replaces the list, and load-more appends
 * another page until the tracked page passes max_page. page, max_page and games are locals
 * captured by the listeners, so every bind starts with fresh state and replaces the listeners
 * already on that view.
 */
package com.quamera.qianyou.adapters.v3

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Game
import com.gushenge.core.beans.Sort
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.RankGameAdapter

/**
 * type is passed unchanged to every rank request, alongside each Sort's id.
 */
class GameRankBottomAdapter(
    layoutResId: Int,
    titles: ArrayList<Sort>,
    val type: Int
) : BaseQuickAdapter<Sort, BaseViewHolder>(layoutResId, titles) {
    override fun convert(holder: BaseViewHolder, item: Sort) {
        val root = holder.getView<SmartRefreshLayout>(R.id.root)
        var page = 1
        var max_page = 1
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        val games = ArrayList<Game>()
        // Because it reports no horizontal scrolling, the inner list does not claim sideways
        // swipes.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        val rankAdapter = RankGameAdapter(R.layout.rank_item, games)

        recyclerView.adapter =rankAdapter

        // Load-more runs only on an explicit pull-up, not automatically when the list reaches its
        // end.
        root.setEnableAutoLoadMore(false)
        root.setEnableRefresh(true)
        // Starts a refresh right away, so page 1 is loaded through the onRefresh handler below
        // without the user pulling.
        root.autoRefresh()
        root.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(
                it: RefreshLayout
            ) {
                // Example: if the last response gave page 3 and max_page 2, this pull only shows
                // the toast and ends loading, with no request sent.
                if (page > max_page) {
                    Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                    root.finishLoadMore()
                } else {
                    GameRequest.getRankGames(type, item.id, page, object :DealCallback{
                        override fun onPageSuccess(beans: Any, _page: Int, _max_page: Int) {
                            (beans as ArrayList<Game>)
                            // The cast list is copied into a new list before it is appended to
                            // games.
                            val newBeans = arrayListOf<Game>().apply { addAll(beans) }
                            games.addAll(newBeans)
                            rankAdapter.notifyDataSetChanged()
                            page = _page
                            max_page = _max_page
                            root.finishLoadMore()

                        }

                        override fun onFailure(e: String) {
                            Toast.makeText(context, "没有更多游戏了", Toast.LENGTH_SHORT).show()
                            root.finishLoadMore()

                        }

                    })
                }
            }
        })
        root.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(
                it: RefreshLayout
            ) {
                GameRequest.getRankGames(type, item.id, 1, object :DealCallback{
                    override fun onPageSuccess(beans: Any, _page: Int, _max_page: Int) {
                        // Clearing first makes a refresh replace the shown ranking rather than
                        // extend it.
                        games.clear()
                        games.addAll(beans as ArrayList<Game>)
                        rankAdapter.notifyDataSetChanged()
                        page = _page
                        max_page = _max_page
                        root.finishRefresh()
                    }

                    override fun onFailure(e: String) {
                        // A failed refresh leaves games unchanged and sets the empty layout on the
                        // adapter.
                        rankAdapter.setEmptyView(R.layout.empty)
                        root.finishRefresh()
                    }

                })
            }

        })
    }
}
