/*
 * Binds point or money detail rows, with the constructor's type choosing the columns: type 1 shows
 * points and type_name, any other value shows money and payment, while tv1 always stacks t1 over
 * t2.
 */
package com.quamera.qianyou.adapters

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.PointDetail
import com.quamera.qianyou.R
import java.util.ArrayList

class PointDetailAdapter(layoutResId: Int, data: ArrayList<PointDetail>, val type: Int) :
    BaseQuickAdapter<PointDetail, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PointDetail) {
        helper
            .setText(R.id.tv1,item.t1+"\n"+item.t2)
            .setText(R.id.tv2,if(type==1) item.points else item.money)
            .setText(R.id.tv3,if(type==1) item.type_name else item.payment)
    }
}
