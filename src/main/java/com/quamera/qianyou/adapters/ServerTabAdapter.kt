/*
 * Backs a ViewPager with one pull-to-refresh server list per title, the title text also serving as
 * the page title. Each page's rows come from DealApi.serverList, which receives the page's
 * position index rather than the title itself. instantiateItem builds the page, a
 * ServerListAdapter over a private list, and refresh and load-more listeners that share that list
 * and two IntRef cells holding the last reported page and maximum page. Tapping a row or its
 * details button opens the game detail for that server.
 */
package com.quamera.qianyou.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gushenge.core.beans.Server
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.DealApi
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import kotlin.jvm.internal.Ref

class ServerTabAdapter(
    val context:Context,
    val titles: List<String>
):PagerAdapter() {

        override fun getCount():Int{
            return titles.size
        }

    /**
     * Tab text is the title at the same index.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles.get(position)
    }


    /**
     * The object is the root view returned by instantiateItem, so the cast removes exactly that
     * page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }




    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view=View.inflate(context,R.layout.recyclerview,null)
        var layout= view.findViewById<SmartRefreshLayout>(R.id.root)
        var recyclerView= view.findViewById<RecyclerView>(R.id.recyclerView)
        var servers:MutableList<Server> = mutableListOf()
        // Horizontal scrolling is refused so sideways swipes stay with the pager.
        var linearLayoutManage:LinearLayoutManager= object :LinearLayoutManager(context){
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        recyclerView.layoutManager=linearLayoutManage

        // This starts the first load, which runs through the refresh listener registered further
        // down in this method.
        layout.autoRefresh()
        var serverListAdapter= ServerListAdapter(R.layout.frag_home_notice_item,servers)
        recyclerView.adapter=serverListAdapter
        // Row taps index into the same servers list the adapter displays and the listeners mutate.
        serverListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                AppUtils.openGameDetail(context,servers.get(position).getGame_id())
            }

        })
        // Paging state shared by the load-more and refresh listeners
        val page = Ref.IntRef()
        // page and maxPage both start at 1 and are overwritten by each successful response.
        page.element = 1
        val maxPage = Ref.IntRef()
        maxPage.element = 1
        var loadmoreListener = ServerLoadMoreListener(page, maxPage, layout,position,servers,serverListAdapter)
        layout.setOnLoadMoreListener(loadmoreListener)
        var refreshListener = ServerRefreshListener(servers, position, serverListAdapter, page, maxPage, layout)
        layout.setOnRefreshListener(refreshListener)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }


    private fun ServerLoadMoreListener(
        page: Ref.IntRef,
        maxPage: Ref.IntRef,
        layout: SmartRefreshLayout,
        position: Int,
        servers: MutableList<Server>,
        serverListAdapter: ServerListAdapter
    ): OnLoadMoreListener {
        return object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With page 3 and maxPage 2 the toast shows and no request is made; with page 2
                // and maxPage 2 the request still goes out.
                if (page.element > maxPage.element) {
                    Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                    layout.finishLoadMore()
                    return
                }

                // The tab's position index is the first argument, followed by the stored page
                // number.
                DealApi.serverList(position, page.element,   object : DealCallback {
                    override fun onPageSuccess(beans: Any, p: Int, max: Int) {
                        // The cast requires an ArrayList; rows are appended, and both counters
                        // take the server's values rather than being incremented.
                        servers.addAll(beans as ArrayList<Server>)
                        serverListAdapter.notifyDataSetChanged()
                        page.element = p
                        maxPage.element = max
                        layout.finishLoadMore()
                    }

                    // On error only the loading indicator stops; page and maxPage keep their
                    // values, so the next pull asks for the same page.
                    override fun onError(error: String) {
                        layout.finishLoadMore()
                    }
                })
            }

        }
    }

    private fun ServerRefreshListener(
        servers: MutableList<Server>,
        position: Int,
        serverListAdapter: ServerListAdapter,
        page: Ref.IntRef,
        maxPage: Ref.IntRef,
        layout: SmartRefreshLayout
    ): OnRefreshListener {
        return object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The list is cleared before the request, so rows vanish at once and stay empty if
                // the request fails.
                servers.clear()
                serverListAdapter.notifyDataSetChanged()
                DealApi.serverList(position, 1, object : DealCallback {
                    override fun onPageSuccess(beans: Any, p: Int, max: Int) {
                        // This cast is to MutableList, unlike the ArrayList cast in load-more. The
                        // empty layout is installed only after a successful reload, so it appears
                        // when the server returns no rows.
                        servers.addAll(beans as MutableList<Server>)
                        serverListAdapter.notifyDataSetChanged()
                        serverListAdapter.setEmptyView(R.layout.empty)
                        page.element = p
                        maxPage.element = max
                        layout.finishRefresh()
                    }

                    // Errors leave page and maxPage as they were and install no empty layout.
                    override fun onError(error: String) {
                        layout.finishRefresh()
                    }
                })
            }

        }
    }

}
