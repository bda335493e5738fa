/*
 * Shows a paged list of game deals in a pull-to-refresh layout built in code. onCreateView builds
 * the views and must run before onActivityCreated, which creates the adapter over the deals list
 * and requests page 1. Results arrive through the DealCallback methods, which update deals and
 * paging state and end the refresh or load-more animation. Refresh restarts at page 1; load-more
 * requests currentPage until it passes maxPage.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.Deal
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest as Game
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.DealAdapter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.verticalLayout

class GameDealFragment : ViewCacheFragment(), DealCallback {
    public override fun onStart() { super<ViewCacheFragment>.onStart() }

    lateinit var context: Activity

    val deals = ArrayList<Deal>()

    lateinit var recycler: RecyclerView
    lateinit var refresh: SmartRefreshLayout
    lateinit var adapter: DealAdapter
    lateinit var root: LinearLayout

    /**
     * Page the next load-more requests, taken from each result's reported page.
     */
    var currentPage = 1
    /**
     * Last page the server reported; once currentPage exceeds it, load-more stops.
     */
    var maxPage = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ScreenHelper.setWidth(root,matchParent)
        ScreenHelper.setHeight(root,matchParent)
        // Created before the page-1 request below, since onPageLoaded and onEmpty call into the
        // adapter.
        adapter = DealAdapter(R.layout.game_detail_deal_item,deals)
        recycler.adapter = adapter
        refresh.setEnableNestedScroll(true)

        refresh.setRefreshContent(recycler)
        // Pulling down only refreshes when the list is scrolled to the top
        refresh.setScrollBoundaryDecider(object : ScrollBoundaryDecider{
            override fun canRefresh(content: View?): Boolean  =recycler.computeVerticalScrollOffset()==0
            override fun canLoadMore(content: View?): Boolean =true
        })
        Game.getGameDealInfo(1,this)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = requireActivity()
        return UI{
            root = verticalLayout{
                backgroundColor = Color.WHITE
                refresh = ankoView({ SmartRefreshLayout(it) }, theme = 0) {
                    setEnableRefresh(true)
                    setEnableAutoLoadMore(false)
                    setEnableScrollContentWhenLoaded(true)
                    setEnableOverScrollBounce(false)
                    setEnableLoadMoreWhenContentNotFull(true)
                    setOnLoadMoreListener {
                        // Example: after a result with page 4 and max 3, currentPage 4 exceeds
                        // maxPage, so the pull shows a toast, ends the animation and disables
                        // load-more until a later result turns it back on.
                        if (currentPage>maxPage){
                            Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                            finishLoadMore()
                            setEnableLoadMore(false)
                            return@setOnLoadMoreListener
                        }
                        setEnableLoadMore(true)
                        Game.getGameDealInfo(currentPage,this@GameDealFragment)
                    }
                    setOnRefreshListener {
                        // Resets to page 1 and empties the list at once, so old deals are not
                        // shown while the request is pending.
                        currentPage = 1
                        deals.clear()
                        adapter.notifyDataSetChanged()
                        Game.getGameDealInfo(currentPage,this@GameDealFragment)
                    }
                    recycler = ankoView({ RecyclerView(it) }, theme = 0) {
                        layoutManager = object : LinearLayoutManager(context){
                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                    }.lparams(matchParent,matchParent)
                }.lparams(matchParent,matchParent)
            }
        }.view
    }



    /**
     * No results: shows the empty layout, disables load-more and ends whichever animation is
     * running.
     */
    override fun onEmpty() {
        adapter.setEmptyView(R.layout.empty)
        refresh.setEnableLoadMore(false)
        refresh.finishRefresh()
        refresh.finishLoadMore()
    }

    override fun onPageLoaded(beans: Any, page: Int, max: Int) {
        // A reported page of 2 clears the list before adding, so that result replaces what is
        // shown; any other page appends.
        if (page==2){
            deals.clear()
        }
        val bean = beans as ArrayList<Deal>
        // Stored as reported; load-more requests this value next, so the server's page value
        // decides which page follows.
        currentPage = page
        maxPage = max
        deals.addAll(bean)
        adapter.notifyDataSetChanged()
        // Turns load-more back on after onEmpty or the last-page check may have turned it off.
        refresh.setEnableLoadMore(true)
        refresh.finishRefresh()
        refresh.finishLoadMore()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
