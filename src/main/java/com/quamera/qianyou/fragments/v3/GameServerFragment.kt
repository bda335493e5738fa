/*
 * Shows two tabs of game server lists, each a pull-to-refresh, paged list loaded from DealApi. The
 * pager adapter's items are the tab titles. Binding a page builds its own row list,
 * ServerListAdapter and refresh and load-more listeners, and keeps its page numbers in locals
 * those listeners capture. The page's adapter position is the list type sent to getServerList, so
 * title order decides what each tab loads.
 */
package com.quamera.qianyou.fragments.v3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.core.beans.Server
import com.gushenge.core.requests.DealApi
import com.gushenge.core.listeners.DealCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.ServerListAdapter
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.utils.AppUtils

class GameServerFragment : ViewCacheFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gameserver, container, false)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onResume() {
        super.onResume()
        // Starts a refresh on the first view with id root in this fragment's hierarchy, each time
        // the fragment resumes.
        view!!.findViewById<SmartRefreshLayout>(R.id.root).autoRefresh()
    }


    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Index 0 and 1 are both the tab order and the list type sent to DealApi.
        val datas = arrayListOf("即将开服", "已经开服")

        view!!.findViewById<ViewPager2>(R.id.viewpager).apply {
            adapter = Adapter(R.layout.recyclerview, datas)
            //默认选中第0个，这里setCurrentItem(1)，则默认选中第1个
            setCurrentItem(0)//adapter有数据之后调用
            //预加载过页数，缓存更多，看需求
            offscreenPageLimit = 1
        }

        // Runs after the pager's adapter is set, because attach() fails on a ViewPager2 without
        // one; tab titles come from the same list by position.
        TabLayoutMediator(view.findViewById(R.id.tab), view.findViewById(R.id.viewpager)) { tab, position ->
            tab.text = datas[position]
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * convert runs on every bind and starts from empty locals, so a rebound page loses its rows
     * and paging state and loads again.
     */
    inner class Adapter(layoutId: Int, titles: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, titles) {
        override fun convert(holder: BaseViewHolder, item: String) {
            var root: SmartRefreshLayout = holder.getView(R.id.root)
            var recyclerView: RecyclerView = holder.getView(R.id.recyclerView)
            // Both take the p and max of the last successful response, and load-more requests
            // pageIndex unchanged: after p=2, max=3 it asks for page 2, and once a response
            // reports p=4, max=3 it shows the toast instead.
            var pageIndex = 1
            var maxIndex = 1
            var datas: ArrayList<Server> = arrayListOf()

            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            root.autoRefresh()
            var mAdapter = ServerListAdapter(R.layout.frag_home_notice_item, datas)

            recyclerView.adapter = mAdapter

            mAdapter.setOnItemClickListener { adapter, view, position ->
                AppUtils.openGame(context, datas[position].game_id)
            }


            root.setOnLoadMoreListener(
                    OnLoadMoreListener {
                        if (pageIndex > maxIndex) {
                            val toast = Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT)
                            toast.show()
                            root.finishLoadMore()
                        } else {
                            DealApi.getServerList(holder.getAdapterPosition(), pageIndex, object : DealCallback {
                                override fun onPageSuccess(beans: Any, p: Int, max: Int) {
                                    // Appends, so rows from earlier pages stay in the list.
                                    datas.addAll(beans as ArrayList<Server>)
                                    mAdapter.notifyDataSetChanged()

                                    pageIndex = p
                                    maxIndex = max
                                    root.finishLoadMore()
                                }

                                override fun onError(error: String) {
                                    // Rows and page numbers stay unchanged, so the next pull asks
                                    // for the same page again.
                                    root.finishLoadMore()
                                }
                            })
                        }
                    }
            )

            root.setOnRefreshListener(
                    OnRefreshListener {
                        // Rows are cleared before page 1 is requested, so a failed refresh leaves
                        // the list empty.
                        datas.clear()
                        mAdapter.notifyDataSetChanged()
                        DealApi.getServerList(holder.getAdapterPosition(), 1, object : DealCallback {
                            override fun onPageSuccess(beans: Any, p: Int, max: Int) {
                                datas.addAll(beans as MutableList<Server>)
                                mAdapter.notifyDataSetChanged()
                                // The empty layout is installed only after a successful response.
                                mAdapter.setEmptyView(R.layout.empty)
                                pageIndex = p
                                maxIndex = max
                                root.finishRefresh()
                            }

                            override fun onError(error: String) {
                                root.finishRefresh()
                            }
                        })
                    }
            )
        }
    }
}
