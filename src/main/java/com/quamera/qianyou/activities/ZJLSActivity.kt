/*
 * Shows a gold-coin history table. The first row is a header built locally, and the rows after it
 * come from AssetsService.fetchGoldDetails. The activity and the adapter share one goldDetails
 * list. onCreate attaches the adapter, inserts the header at index 0 and then requests data; the
 * callback appends the fetched entries and refreshes. The adapter shades position 0 and paints
 * every other row white.
 */
package com.quamera.qianyou.activities

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GoldDetail
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R

class ZJLSActivity : BaseActivity() {

    /**
     * The adapter holds this same list instance, so rows change by mutating it and calling
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    private val goldDetails: ArrayList<GoldDetail> = arrayListOf()
    private val adapter: GoldDetailAdapter = GoldDetailAdapter(R.layout.item_sharehistory, goldDetails)

    private fun initData() {
        AssetsService.fetchGoldDetails(this) {
            // addAll appends, so the header stays at index 0. For example, a header plus 3 fetched
            // entries gives 4 rows, with the header at position 0.
            goldDetails.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zjls)
        findViewById<RecyclerView>(R.id.rvHistory).adapter = adapter
        // Header row
        goldDetails.add(0, GoldDetail("金币", "奖励", "时间"))
        adapter.notifyDataSetChanged()
        initData()
    }

    private inner class GoldDetailAdapter(layout: Int, beans: ArrayList<GoldDetail>) :
        BaseQuickAdapter<GoldDetail, BaseViewHolder>(layout, beans) {

        override fun convert(helper: BaseViewHolder, item: GoldDetail) {
            // Columns map tv1 to time, tv2 to note and tv3 to gold.
            helper.setText(R.id.tv1, item.time)
                .setText(R.id.tv2, item.note)
                .setText(R.id.tv3, item.gold)
            // Both branches set colours because holders are recycled. Without the white branch, a
            // holder last used for the header would keep its shading on a data row.
            if (helper.layoutPosition == 0) {
                helper.setBackgroundColor(R.id.tv1, Color.parseColor("#E9F1FF"))
                    .setBackgroundColor(R.id.tv2, Color.parseColor("#E9F1FF"))
                    .setBackgroundColor(R.id.tv3, Color.parseColor("#E9F1FF"))
            } else {
                helper.setBackgroundColor(R.id.tv1, Color.WHITE)
                    .setBackgroundColor(R.id.tv2, Color.WHITE)
                    .setBackgroundColor(R.id.tv3, Color.WHITE)
            }
        }
    }
}
