/*
 * Fills each row of a Game list with the game's name and loads its icon into the image view, using
 * the row layout the caller passes in.
 */
package com.quamera.qianyou.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Game
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.loadImageWithAppContext

class GameAdapter(layout: Int, beans:MutableList<Game>): BaseQuickAdapter<Game, BaseViewHolder>(layout, beans) {
    override fun convert(holder: BaseViewHolder, item: Game) {
        holder.setText(R.id.name, item.name)
        val imageView = holder.getView<ImageView>(R.id.image)
        loadImageWithAppContext(imageView, item.icon)
    }
}
