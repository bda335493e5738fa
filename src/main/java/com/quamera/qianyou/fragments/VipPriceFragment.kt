/*
 * Shows the VIP levels and their prices in a vertical list. Once the view exists, onViewCreated
 * stores the host activity and calls loadVipPrices. That method requests the prices and hands the
 * returned list to the nested adapter, which writes each item's name and price into its row.
 * hostActivity has to be set before the request starts, because both the request and the layout
 * manager use it.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.VipPriceBeanItem

class VipPriceFragment : ViewCacheFragment() {
    /**
     * This is lateinit and is first set in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hostActivity: Activity

    private fun loadVipPrices() {
        // The callback finds the recycler through the current view and skips the list when the
        // view is gone. Each call builds a new layout manager and adapter over the returned list.
        GameApi.fetchVipPrices(hostActivity) { list ->
            view?.findViewById<RecyclerView>(R.id.vip_recycler)?.apply {
                layoutManager = LinearLayoutManager(hostActivity)
                adapter = VipPriceAdapter(R.layout.vip_price_recyclerview, list)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_vip_price_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is assigned before loadVipPrices runs. requireActivity throws if the fragment is
        // not attached.
        hostActivity = requireActivity()
        super.onViewCreated(view, savedInstanceState)
        loadVipPrices()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class VipPriceAdapter(
            layoutId: Int,
            beans: ArrayList<VipPriceBeanItem>,
    ) : BaseQuickAdapter<VipPriceBeanItem, BaseViewHolder>(layoutId, beans) {

        /**
         * The two setText calls are chained because each returns the holder. vip_name goes into
         * dengji and price goes into price_vip.
         */
        override fun convert(holder: BaseViewHolder, item: VipPriceBeanItem) {
            holder.setText(R.id.dengji,item.vip_name)
                    .setText(R.id.price_vip,item.price)
        }
    }
}
