/*
 * Lists rebate offers fetched through GameApi, and opens either an application page in
 * BrowserActivity or the detail screen for one offer. The RecyclerView gets its layout manager and
 * adapter only inside the fetch callback, so it stays empty until data arrives. Each row passes
 * its item id under "fid", the key RebateContentActivity reads.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.CoreConfig.IntentKeys
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.RebateBeanItem
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.activity_rebate.*

class RebateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rebate)

        initData()
        get_vouch.setOnClickListener {
            // The current uid from CoreConfig is joined onto the URL as a query parameter, and the
            // title and URL are sent under keys supplied by IntentKeys.
            startActivity<BrowserActivity>(IntentKeys.getTitleKey() to "申请返利",IntentKeys.getUrlKey() to "http://www.rebate-site.example/?ct=app&ac=shenqing&uid="+CoreConfig.getUid())
        }
    }
    private fun initView(){

    }
    private fun initData(){
        GameApi.fetchRebateList(this){rebateList->

            rebate_recycler.layoutManager=LinearLayoutManager(this)
            rebate_recycler.adapter=RebateAdapter(R.layout.rebate_recyclerview,rebateList)
        }
    }
    /**
     * 适配器
     */
    class RebateAdapter(layoutResId: Int, beans: ArrayList<RebateBeanItem>) : BaseQuickAdapter<RebateBeanItem, BaseViewHolder>(layoutResId, beans) {
        /**
         * Rows are rebound as they are recycled, so each bind sets a new click listener that
         * carries the id of the item now shown.
         */
        override fun convert(holder: BaseViewHolder, item: RebateBeanItem) {
            holder.setText(R.id.rebate_title,item.fanli_title)
                .setText(R.id.rebate_content,"充值送："+item.fanli_content)
            holder.getView<TextView>(R.id.get_rebate).setOnClickListener {
                // RebateContentActivity applies !! to this "fid" extra, so item.id must be present
                // for the detail screen to open.
                context.startActivity<RebateContentActivity>("fid" to item.id)
            }

        }
    }
}
