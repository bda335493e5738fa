/*
 * Shows a paged list of game servers under a fixed reference-only notice, with pull-to-refresh and
 * pull-up loading. onCreateView builds the views in code, and onViewCreated then attaches the
 * adapter and sends the first request for page 1. Results come back through the DealCallback
 * methods, which update the shared servers list and paging counters and settle the refresh layout.
 * The adapter and listeners must only run after onViewCreated, because adapter is lateinit and
 * both callbacks and the refresh listener touch it.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.Server
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.GameRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.ServerAdapter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout

class GameServerFragment : ViewCacheFragment(), DealCallback {
    public override fun onStart() { super<ViewCacheFragment>.onStart() }
    lateinit var recycler: RecyclerView

    lateinit var root: LinearLayout


    lateinit var refresh: SmartRefreshLayout

    /**
     * Paging state comes from the callback's p and max, not from counting requests; load-more
     * sends currentPage as it stands.
     */
    var currentPage = 1
    var totalPages = 1

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    val servers = ArrayList<Server>()

    lateinit var adapter: ServerAdapter


    lateinit var context:Activity


    /**
     * Load-more stays off while a request is pending and is turned back on only by a result, so a
     * failed request leaves it disabled until the next refresh succeeds.
     */
    override fun onRequestStarted() {
        adapter.setEmptyView(R.layout.empty)
        refresh.setEnableLoadMore(false)
        refresh.finishRefresh()
        refresh.finishLoadMore()
    }

    /**
     * When p is 2, the list is cleared before adding, so the result replaces the rows; any other p
     * appends to them.
     */
    override fun onResultWithCode(beans: Any, p: Int, max: Int) {
        currentPage = p
        totalPages = max
        if (p == 2) {
            servers.clear()
        }
        val list = beans as ArrayList<Server>
        servers.addAll(list)
        adapter.notifyDataSetChanged()
        refresh.setEnableLoadMore(true)
        refresh.finishRefresh()
        refresh.finishLoadMore()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is set before the UI block because the RecyclerView's LinearLayoutManager below
        // reads this field.
        context=requireActivity()
        return UI{
            root=verticalLayout {
                backgroundColor=Color.WHITE
                ankoView({ ArcButton(it) }, 0){
                    gravity=Gravity.CENTER_VERTICAL
                    textColor=resources.getColor(R.color.font_88)
                    setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.bg_f5))
                    textSize=13f
                    gravity=Gravity.CENTER
                    // The banner says the times are for reference only and that the actual in-game
                    // opening time governs.
                    text="仅供参考,以游戏内实际开服为准"
                }.lparams(dip(279), dip(18)) {
                    topMargin=dip(10)
                    bottomMargin= dip(10)
                    gravity= Gravity.CENTER_HORIZONTAL
                }

                refresh=ankoView({ SmartRefreshLayout(it) }, 0){
                    setEnableRefresh(true)
                    setEnableAutoLoadMore(false)
                    setEnableScrollContentWhenLoaded(true)
                    setEnableOverScrollBounce(false)
                    setEnableLoadMoreWhenContentNotFull(true)
                    setOnLoadMoreListener {
                        // For example, after a result with p = 6 and max = 5, a pull-up shows the
                        // "no more" toast and disables load-more instead of sending a request.
                        if (currentPage>totalPages) {
                            Toast.makeText(ctx, "没有更多了", Toast.LENGTH_SHORT).show()
                            finishLoadMore()
                            setEnableLoadMore(false)

                        } else {
                            setEnableLoadMore(true)
                            GameRequest.getServers(currentPage, this@GameServerFragment)
                        }
                    }
                    setOnRefreshListener {
                        // The list is emptied and redrawn before the request, so stale rows
                        // disappear even if page 1 returns nothing.
                        currentPage = 1
                        servers.clear()
                        adapter.notifyDataSetChanged()
                        GameRequest.getServers(currentPage, this@GameServerFragment)
                    }
                    recycler=ankoView({ RecyclerView(it) }, 0){
                        // Horizontal scrolling is disabled so the list moves only vertically
                        // inside the refresh layout.
                        layoutManager=object : LinearLayoutManager(context){
                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                    }.lparams(matchParent, matchParent) {

                    }
                }.lparams(matchParent, matchParent) {

                }

            }
        }.view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenHelper.setWidth(root, matchParent)
        ScreenHelper.setHeight(root, matchParent)
        // The adapter is created here, after the views exist, and wraps the shared servers list.
        adapter=ServerAdapter(R.layout.game_detail_server_item,servers)
        recycler.adapter=adapter
        refresh.setEnableNestedScroll(true)
        refresh.setRefreshContent(recycler)
        // Pull-to-refresh only when the list is at its top; loading more is always allowed
        refresh.setScrollBoundaryDecider(object : ScrollBoundaryDecider{
            override fun canRefresh(content: View?): Boolean {
                return recycler.computeVerticalScrollOffset()== 0
            }

            override fun canLoadMore(content: View?): Boolean {
                return true
            }

        })
        // The first load asks for page 1 directly, without going through the refresh listener.
        GameRequest.getServers(1, this)
    }

}
