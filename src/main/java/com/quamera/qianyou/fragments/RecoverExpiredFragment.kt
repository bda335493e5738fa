/*
 * Lists expired recover-redeem records in a swipe-to-refresh RecyclerView. getData requests the
 * records through GameApi.fetchRecoverRedeem and, in the callback, installs a new layout manager
 * and an ExpiredRecoverAdapter built from the returned list. It runs once in onActivityCreated and
 * again on every swipe. onCreateView must run first because it sets context, which the layout
 * manager reads.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.RecoverRedeemItem

class RecoverExpiredFragment : ViewCacheFragment() {
    lateinit var context:Activity
    var dialog: AlertDialog? = null
    var items: ArrayList<RecoverRedeemItem>? = null
    var pageNo = 1
    var pageSize = 1
    lateinit var recoverAdapter:ExpiredRecoverAdapter
    /**
     * Each call rebuilds the adapter instead of updating it, so the rows reflect only the newest
     * response.
     */
    fun getData(){
        GameApi.fetchRecoverRedeem {
             requireView().findViewById<RecyclerView>(R.id.redeem_recycler).apply {
                layoutManager = LinearLayoutManager(this@RecoverExpiredFragment.context)
                items = this@fetchRecoverRedeem
                
                 recoverAdapter = ExpiredRecoverAdapter(R.layout.recover_small_recyclerview
                    ,this@fetchRecoverRedeem)
                adapter = recoverAdapter 
            }

        }
        // Sits after the request call, not inside its callback, so it runs every time getData
        // runs.
        requireView().findViewById<SwipeRefreshLayout>(R.id.root_swipes).apply {
            isRefreshing = false
        }
    }
    /**
     * Binds the name, game name and time from each item, and gives every row the same status label
     * and gray background.
     */
    class ExpiredRecoverAdapter(layoutResId:Int,beans:ArrayList<RecoverRedeemItem>):  BaseQuickAdapter<RecoverRedeemItem, BaseViewHolder>(layoutResId, beans) {
        override fun convert(helper:BaseViewHolder, item: RecoverRedeemItem) {
           

            helper.apply {
                setText(R.id.small_name,item.small_name)
                    .setText(R.id.small_game_name,item.gname)
                    .setText(R.id.reg_time,item.time)
                setText(R.id.small_huishou,"已过期")
                setBackgroundResource(R.id.small_huishou,R.drawable.bg_ovechers_jianbian_gray)

            }
        }

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.root_swipes).apply {
            setOnRefreshListener {
               getData()
            }
        }
       
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set here because onCreateView runs before onActivityCreated, where getData first uses
        // it.
        context = requireActivity()
        return inflater.inflate(R.layout.activity_recover_redeem, container, false)
    }
}
