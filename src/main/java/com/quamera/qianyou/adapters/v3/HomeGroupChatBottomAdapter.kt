/*
 * Turns each Sort into one page of group chats, where the row's SmartRefreshLayout hosts a
 * RecyclerView of GroupChatAdapter items loaded by GroupChatRequest.getGroupChats for the Sort's
 * id. Page 1 is requested directly when the row is bound, pull-to-refresh requests it again, and
 * load-more adds further pages until the tracked page exceeds max_page. page, max_page and chats
 * are locals shared by the three callbacks, so each bind starts with fresh state.
 */
package com.quamera.qianyou.adapters.v3

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GroupChatItem
import com.gushenge.core.beans.Sort
import com.gushenge.core.requests.GroupChatRequest as GroupChatImpl
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R

class HomeGroupChatBottomAdapter(layout:Int, titles:ArrayList<Sort>) : BaseQuickAdapter<Sort, BaseViewHolder>(layout,titles){
    override fun convert(holder: BaseViewHolder, item: Sort) {
        val root = holder.getView<SmartRefreshLayout>(R.id.root)
        var page = 1
        var max_page = 1
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        val chats = ArrayList<GroupChatItem>()
        // This is the same vertical-only layout manager, so the inner list claims no horizontal
        // scroll.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        val groupAdapter = GroupChatAdapter(R.layout.item_groupchat, chats)

        recyclerView.adapter =groupAdapter
        // The empty layout is set up front, so the adapter shows it whenever it has no rows.
        groupAdapter.setEmptyView(R.layout.empty)
        // Load-more waits for an explicit pull-up rather than firing when the list reaches its
        // end.
        root.setEnableAutoLoadMore(false)
        root.setEnableRefresh(true)
        // Page 1 is fetched as soon as the row is bound; root.finishRefresh() ends the refresh state when it
        // returns.
        GroupChatImpl.getGroupChats(item.id,1, object : (Int, Int, ArrayList<GroupChatItem>, ArrayList<GroupChatItem>) -> Unit{
            override fun invoke(_page: Int, _max_page: Int, data: ArrayList<GroupChatItem>, tuijian: ArrayList<GroupChatItem>) {
                chats.clear()
                groupAdapter.addData(data)
                page = _page
                max_page = _max_page
                root.finishRefresh()
                data.toString()

            }
        })
        root.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(
                it: RefreshLayout
            ) {
                // The check uses the page and max_page from the last response; for example, page 4
                // with max_page 3 stops further requests.
                if (page > max_page) {
                    Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                    root.finishLoadMore()
                } else {
                    GroupChatImpl.getGroupChats(item.id,page, object : (Int, Int, ArrayList<GroupChatItem>, ArrayList<GroupChatItem>) -> Unit{
                        override fun invoke(_page: Int, _max_page: Int, data: ArrayList<GroupChatItem>, tuijian: ArrayList<GroupChatItem>) {
                            // addData appends this page to the adapter's rows; the load state ends
                            // only when a response arrives.
                            groupAdapter.addData(data)
                            page = _page
                            max_page = _max_page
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
                // A refresh always asks for page 1 and resets page and max_page from its response.
                GroupChatImpl.getGroupChats(item.id,1, object : (Int, Int, ArrayList<GroupChatItem>, ArrayList<GroupChatItem>) -> Unit{
                    override fun invoke(_page: Int, _max_page: Int, data: ArrayList<GroupChatItem>, tuijian: ArrayList<GroupChatItem>) {
                        chats.clear()
                        groupAdapter.addData(data)
                        page = _page
                        max_page = _max_page
                        root.finishRefresh()
                    }
                })
            }
        })

    }
}
