/*
 * Binds each RecoverSmallListItem to a row showing user_name, game and reg_time, with a fixed
 * label on the small_huishou view.
 */
package com.quamera.qianyou.activities

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.http.bean.RecoverSmallListItem

class RecoverSmallAdapter(layout: Int, beans: ArrayList<RecoverSmallListItem>) :
    BaseQuickAdapter<RecoverSmallListItem, BaseViewHolder>(layout, beans) {

    /**
     * Registering small_huishou lets whoever owns this adapter receive its taps through
     * BaseQuickAdapter's child-click listener.
     */
    init {
        addChildClickViewIds(R.id.small_huishou)
    }

    override fun convert(holder: BaseViewHolder, item: RecoverSmallListItem) {
        holder.setText(R.id.small_name, item.user_name).setText(R.id.small_game_name, item.game)
            .setText(R.id.reg_time, item.reg_time)
        holder.setText(R.id.small_huishou,"回收")
    }
}
