/*
 * Shows a list of game server openings with pull-to-refresh, where each refresh requests page 1
 * through GameApi.fetchServiceBean and replaces the RecyclerView's adapter with one built from the
 * response. Rows for servers not yet open offer a reminder button that fetches a time offset and,
 * when calendar write permission is granted, inserts a calendar event through CalendarManager.
 * hostActivity is captured in onCreateView and used as the layout manager's context, so loading
 * must start after the view is created.
 */
package com.quamera.qianyou.fragments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.listeners.DealCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.DataContent
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.calendar.CalendarEvent
import com.quamera.qianyou.utils.calendar.CalendarManager

class ServerDetailFragment : ViewCacheFragment(), DealCallback {
    public override fun onStart() { super<ViewCacheFragment>.onStart() }
    /**
     * Set in onCreateView; getData reads it, so it must not run before that.
     */
    lateinit var hostActivity: Activity
    /**
     * page and maxPage are copied from the response's p and max_p on a successful load.
     */
    var page = 1
    var maxPage = 1
    lateinit var adapter: ServerDetailAdapter

    /**
     * Always asks for page 1; on code 1 a new adapter holding the response data replaces the old
     * one, so a refresh swaps the whole list instead of appending.
     */
    fun getData() {
        GameApi.fetchServiceBean(1) {
            // The response may arrive after the view is destroyed; returning early keeps
            // requireView() from throwing IllegalStateException.
            if (view == null) return@fetchServiceBean
            if (code == 1) {
                requireView().findViewById<ImageView>(R.id.no_data).visibility = View.GONE
                page = p
                maxPage = max_p
                adapter = ServerDetailAdapter(
                    R.layout.fragment_serview_list_item,
                    data
                )
                val manager = XLinearLayoutManager(hostActivity)
                manager.orientation = LinearLayoutManager.VERTICAL
                requireView().findViewById<RecyclerView>(R.id.serview_recycler)?.let {
                    it.layoutManager = manager
                    it.adapter = adapter
                }
            } else if (code == 0){
                requireView().findViewById<ImageView>(R.id.no_data).visibility = View.VISIBLE

            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRoots).finishRefresh()
    }

    fun doNothing() {
    }

    /**
     * Runs after onCreateView, so the view and hostActivity already exist when the first load
     * starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRoots).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                getData()
            }
        })
        // Load-more is off, so pull-to-refresh and the initial call are the only triggers of
        // getData.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRoots).setEnableLoadMore(false)
        getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()

        return inflater.inflate(R.layout.fragment_serview_list,container,false)
    }

    class ServerDetailAdapter(layoutResId: Int, beans: ArrayList<DataContent>) : BaseQuickAdapter<DataContent, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: DataContent) {
            // An empty day string falls back to time1 in black; otherwise day is shown in the
            // primary colour.
            if (item.day.length == 0){
                holder.setText(R.id.service_data, item.time1)
                holder.getView<TextView>(R.id.service_data).setTextColor(context.resources.getColor(R.color.black))
            }else{
                holder.setText(R.id.service_data, item.day)
                holder.getView<TextView>(R.id.service_data).setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            holder.setText(R.id.service_name, item.server_name)
            holder.setText(R.id.service_time, item.time2)
            // Type "已开服" shows the opened label and hides the reminder button; every other type
            // shows the reminder button.
            if(item.type == "已开服"){
                holder.getView<TextView>(R.id.openService).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.call_me).visibility = View.GONE
            }else{
                holder.getView<TextView>(R.id.openService).visibility = View.GONE
                holder.getView<TextView>(R.id.call_me).visibility = View.VISIBLE
                // Reset on every bind because holders are recycled and a previous item may have
                // left the "已提醒" text.
                holder.setText(R.id.call_me, "提醒我")
                holder.getView<TextView>(R.id.call_me).setOnClickListener {
                // The label changes as soon as it is tapped, before the request returns, so it
                // stays changed even when no event is added.
                holder.getView<TextView>(R.id.call_me).text = "已提醒"
                    GameApi.fetchServiceTime(item.create_time){
                        if (code == 1){
                            if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED){
                                // time is treated as seconds from now: with time = 3600 the event
                                // starts one hour after the tap and ends 10 seconds later.
                                val date = CalendarEvent(game+"开服提醒","${item.server_name}开服时间：${item.time2}","示例乐园",System.currentTimeMillis() + time*1000,System.currentTimeMillis() + time*1000 + 10000,0,null)
                                // Result 0 means added, -1 insert failed, -2 no permission; any
                                // other value shows no toast.
                                when (CalendarManager.addEvent(context,date)){
                                    0 -> {
                                        AppUtils.showToast("已添加提醒")
                                    }
                                    -1 -> {
                                        AppUtils.showToast("插入失败")
                                    }
                                    -2 -> {
                                        AppUtils.showToast("没有权限")
                                    }
                                }
                            }else{
                                // Permission is only checked here, not requested, so the user is
                                // asked by toast to enable it.
                                AppUtils.showToast("请开启日历权限")
                            }
                        }
                    }
                }
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
