/*
 * Lists redeemed recover-redeem records in a swipe-to-refresh RecyclerView, using the same layout
 * as the expired list. getData asks GameApi.fetchRecoverRedeemSecond for the records and, once the
 * callback delivers them, sets a new layout manager and a RedeemedRecoverAdapter on the list.
 * onActivityCreated calls it once, and the swipe listener calls it again on each pull. context is
 * assigned in onCreateView, ahead of any getData call.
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

class RecoverRedeemedFragment : ViewCacheFragment() {
    lateinit var context:Activity
    var dialog: AlertDialog? = null
    var items: ArrayList<RecoverRedeemItem>? = null
    var pageNo = 1
    var pageSize = 1
    lateinit var recoverAdapter:RedeemedRecoverAdapter
    /**
     * Keeps the latest response in items and replaces the adapter outright, so earlier rows are
     * discarded.
     */
    fun getData(){
        GameApi.fetchRecoverRedeemSecond {
             requireView().findViewById<RecyclerView>(R.id.redeem_recycler).apply {
                layoutManager = LinearLayoutManager(this@RecoverRedeemedFragment.context)
                items = this@fetchRecoverRedeemSecond
                
                 recoverAdapter = RedeemedRecoverAdapter(R.layout.recover_small_recyclerview
                    ,this@fetchRecoverRedeemSecond)
                adapter = recoverAdapter 
            }
            
        }
        // Not in the callback: it runs right after the request is issued, on every getData call.
        requireView().findViewById<SwipeRefreshLayout>(R.id.root_swipes).apply {
            isRefreshing = false
        }
    }
     /**
      * Every row gets the fixed redeemed label and the gray drawable; only the name, game name and
      * time come from the item.
      */
     class RedeemedRecoverAdapter(layoutResId:Int,beans:ArrayList<RecoverRedeemItem>):  BaseQuickAdapter<RecoverRedeemItem, BaseViewHolder>(layoutResId, beans) {
        override fun convert(helper:BaseViewHolder, item: RecoverRedeemItem) {
           

            helper.apply {
                setText(R.id.small_name,item.small_name)
                    .setText(R.id.small_game_name,item.gname)
                    .setText(R.id.reg_time,item.time)
                setText(R.id.small_huishou,"已赎回")
                setBackgroundResource(R.id.small_huishou,R.drawable.bg_ovechers_jianbian_gray)

            }
        }

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.root_swipes).apply {
            // A swipe re-runs the whole fetch and the adapter rebuild.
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
        context = requireActivity()
        return inflater.inflate(R.layout.activity_recover_redeem, container, false)
    }
}
