/*
 * Binds each Game's name and icon into a row layout that the caller supplies. The layout must
 * contain the name and icon views, and rows get no click handling here.
 */
package com.quamera.qianyou.adapters

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Game
import com.quamera.qianyou.R

class GameAdapter2(layoutResId: Int, bean: ArrayList<Game>) : BaseQuickAdapter<Game, BaseViewHolder>(layoutResId, bean) {

    override fun convert(holder: BaseViewHolder, item: Game) {
        holder.setText(R.id.name, item.name)
        Glide.with(context).load(item.icon).into(holder.getView(R.id.icon))
    }
}
