/*
 * Shows the tiers of one rebate offer. The offer id arrives in the intent under "fid" and is
 * stored in rebateId, then passed to GameApi.fetchRebateContent, whose callback binds the
 * RecyclerView to a RebateContentAdapter. onCreate has to assign rebateId before calling initData,
 * because the request reads it.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.RebateContentBeanItem
import kotlinx.android.synthetic.main.activity_rebate_content.*

class RebateContentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rebate_content)
        // The !! throws if the activity is started without a "fid" string extra.
        rebateId = intent.getStringExtra("fid")!!
        initData()
    }
    private fun initView(){

    }
    private fun initData(){
        GameApi.fetchRebateContent(rebateId){rebateContent->
            rebate_recycler.layoutManager=LinearLayoutManager(this)
            rebate_recycler.adapter=RebateContentAdapter(R.layout.rebate_content_recyclerview,rebateContent)
        }
    }
    /**
     * 适配器
     */
    class RebateContentAdapter(layoutResId: Int, beans: ArrayList<RebateContentBeanItem>) : BaseQuickAdapter<RebateContentBeanItem, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: RebateContentBeanItem) {
            // For example, a fanli_name of 100 shows as ￥100, and fanli_content is shown after a
            // fixed prefix.
            holder.setText(R.id.dengji,"￥"+item.fanli_name)
                .setText(R.id.price_vip,"充值送："+item.fanli_content)
        }
    }
    // Starts empty and is overwritten in onCreate before the fetch reads it.
    private var rebateId:String=""
}
