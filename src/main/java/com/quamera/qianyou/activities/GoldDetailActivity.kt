/*
 * Shows a paged table of gold records, with a header row at position 0 and each later page
 * appended from AssetsService. The initial call and the load-more listener both run initData. It
 * sends the shared page field, then overwrites that field with the page number the server returns.
 * Loading ends for good once that number passes maxPage, otherwise the adapter marks the load
 * complete. The adapter tints row 0 so the header stands apart from the data rows.
 */
package com.quamera.qianyou.activities

import android.graphics.Color
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GoldDetail
import com.gushenge.core.requests.AssetsService
import com.quamera.qianyou.R
import kotlinx.android.synthetic.main.activity_gold_detail.*

class GoldDetailActivity : BaseActivity() {


    private val goldDetails = arrayListOf<GoldDetail>()
    private val adapter = GoldDetailAdapter(R.layout.item_sharehistory, goldDetails)
    // Page number sent with the next request; it starts at 1 and is overwritten by each response
    // rather than incremented here.
    private var page = 1

    private fun initData() {
        AssetsService.dataLoader.goldDetail(this, page,
                success = { data, page2, maxPage ->
                    data.size.toString()
                    adapter.addData(data)
                    page = page2
                    if (page2 > maxPage) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_detail)
        rvHistory.adapter = adapter


        // Inserted before any data arrives so the header sits at position 0 and every appended
        // page follows it.
        goldDetails.add(0, GoldDetail("金币", "收支方式", "时间"))
        adapter.notifyDataSetChanged()

        // 加载更多配置
        adapter.loadMoreModule.run {
            isAutoLoadMore = true
            preLoadNumber = 4
            // Load-more stays off until the list fills the screen; once it does, it fires when
            // scrolling comes within 4 items of the end.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener { initData() }
        }
        initData()
    }

    private inner class GoldDetailAdapter(layoutResId: Int, beans: ArrayList<GoldDetail>) :
            BaseQuickAdapter<GoldDetail, BaseViewHolder>(layoutResId, beans), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: GoldDetail) {
            helper
                    .setText(R.id.tv1, item.time)
                    .setText(R.id.tv2, item.gold)
                    .setText(R.id.tv3, item.note)
            // Holders are recycled, so both branches must set a colour; otherwise a reused header
            // holder would carry row 0's tint onto a data row.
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
