/*
 * Builds one ranking page per Sort entry for a ViewPager, each page holding its own
 * pull-to-refresh list of games fetched with GameRequest.rankList for the adapter's rankType.
 * instantiateItem inflates the page, wires a RecyclerView to a RankGameAdapter over a private game
 * list, and starts an automatic refresh. The refresh and load-more listeners share that list plus
 * two IntRef cells, page and maxPage, which each successful response overwrites with the server's
 * values. createTabView supplies a rounded tab label for each position.
 */
package com.quamera.qianyou.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.Game
import com.gushenge.core.beans.Sort
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.dip
import kotlin.jvm.internal.Ref

class RankBottomAdapter(
    val context: Context,
    val titles: List<Sort>,
    val rankType: Int
) : PagerAdapter() {

    /**
     * Tab views are inflated with no parent; the label radius passes 6 through the context's dip
     * helper.
     */
    fun createTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.rank_tab_item, null)
        val tv = view.findViewById<ArcButton>(R.id.text)
        tv.text = titles.get(position).getName()
        tv.setRadius(context.dip(6))
        return view
    }


    /**
     * The object handed back here is the root view returned by instantiateItem, so the cast
     * removes exactly that page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return titles.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.recyclerview, null)
        val root = view.findViewById<SmartRefreshLayout>(R.id.root)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        var games: MutableList<Game> = ArrayList()
        // Refusing horizontal scrolling keeps the list vertical-only, leaving sideways swipes to
        // the pager.
        var lm = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }

        recyclerView.layoutManager = lm
        var gameAdapter = RankGameAdapter(R.layout.rank_item, games)
        recyclerView.adapter = gameAdapter


        // Paging state shared by the load-more and refresh listeners
        val page = Ref.IntRef()
        // page starts at 1 and maxPage at 1, so the first load-more check passes before any
        // response has set them.
        page.element = 1
        val maxPage = Ref.IntRef()
        maxPage.element = 1
        root.setEnableAutoLoadMore(false)
        root.setEnableRefresh(true)
        // The first fetch goes through the refresh listener registered below; with auto load-more
        // off, further pages load only on an explicit pull.
        root.autoRefresh()
        root.setOnLoadMoreListener(RankLoadMoreListener(page, maxPage, root, position, games, gameAdapter))
        root.setOnRefreshListener(RankRefreshListener(position, games, gameAdapter, page, maxPage, root))



        container.addView(view)
        return view

    }

    /**
     * Pages are matched by identity with the view instantiateItem returned.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    private fun RankLoadMoreListener(
        page: Ref.IntRef,
        maxPage: Ref.IntRef,
        layout: SmartRefreshLayout,
        position: Int,
        games: MutableList<Game>,
        gameAdapter: RankGameAdapter
    ): OnLoadMoreListener {
        return object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Stops once the stored page exceeds maxPage: page 4 with maxPage 3 shows the
                // no-more toast and sends no request, while page 3 with maxPage 3 still sends one.
                if (page.element > maxPage.element) {
                    Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                    layout.finishLoadMore()
                    return
                }

                // Requests the stored page for this tab's Sort id.
                GameRequest.rankList(rankType, titles.get(position).getId(), page.element, object : DealCallback {
                    override fun onFailure(error: String) {
                        Toast.makeText(context, "没有更多游戏了", Toast.LENGTH_SHORT).show()
                        layout.finishLoadMore()
                    }

                    override fun onPageSuccess(beans: Any, p: Int, max: Int) {
                        // The cast requires beans to be an ArrayList; its rows are appended to the
                        // list the adapter displays.
                        var newlist: ArrayList<Game> = ArrayList<Game>()
                        newlist.addAll(beans as ArrayList<Game>)
                        games.addAll(newlist)
                        gameAdapter.notifyDataSetChanged()
                        // Both counters take the server's reported values rather than being
                        // incremented, so the next load-more requests page p.
                        page.element = p
                        maxPage.element = max
                        layout.finishLoadMore()
                    }

                })
            }

        }
    }

    private fun RankRefreshListener(
        position: Int,
        games: MutableList<Game>,
        gameAdapter: RankGameAdapter,
        page: Ref.IntRef,
        maxPage: Ref.IntRef,
        layout: SmartRefreshLayout
    ): OnRefreshListener {
        return object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

                // Refresh always asks for page 1, whatever page is stored.
                GameRequest.rankList(rankType, titles.get(position).getId(), 1, object : DealCallback {
                    override fun onFailure(error: String) {
                        // Failure leaves the current rows untouched and only sets the empty
                        // layout, which the adapter shows when its list is empty.
                        gameAdapter.setEmptyView(R.layout.empty)
                        layout.finishRefresh()
                    }

                    override fun onPageSuccess(beans: Any, p: Int, max: Int) {
                        // The list is replaced in place, so the adapter, built over this same
                        // list, sees the new rows after the notify.
                        games.clear()
                        games.addAll(beans as ArrayList<Game>)
                        gameAdapter.notifyDataSetChanged()
                        page.element = p
                        maxPage.element = max
                        layout.finishRefresh()
                    }
                })
            }

        }
    }
}
