/*
 * Binds each MeNav entry to a row of the supplied layout, putting its name into the name view and
 * its status into the state view.
 */
package com.quamera.qianyou.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.MeNav
import com.quamera.qianyou.R

class MeNavAdapter(layout:Int,beans:ArrayList<MeNav>):BaseQuickAdapter<MeNav, BaseViewHolder>(layout,beans) {
    override fun convert(helper: BaseViewHolder, item: MeNav) {
        helper.setText(R.id.name,item.name)
            .setText(R.id.state,item.status)
    }
}
