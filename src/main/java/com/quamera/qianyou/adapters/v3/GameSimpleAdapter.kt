/*
 * Binds each Game into a GameListItemBinding row, with a horizontal TagAdapter strip for its
 * biaoqian and a tap that opens the game detail by gameId. The binding is attached once when the
 * holder is created and looked up again on every bind.
 */
package com.quamera.qianyou.adapters.v3

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Game
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TagAdapter
import com.quamera.qianyou.binding.GameListItemBinding
import com.quamera.qianyou.utils.AppUtils

class GameSimpleAdapter(layout: Int, beans: ArrayList<Game>) : BaseQuickAdapter<Game,BaseViewHolder>(layout,beans){
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Without this bind, getBinding in convert would find no binding and the apply block would
        // be skipped.
        androidx.databinding.DataBindingUtil.bind<GameListItemBinding>(viewHolder.itemView)
    }
    override fun convert(holder: BaseViewHolder, item: Game) {

        val dataBinding = holder.getBinding<GameListItemBinding>()
        dataBinding?.apply {
            setGame(item)
            bq.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            bq.adapter = TagAdapter(R.layout.bq_item,item.biaoqian)
            holder.itemView.setOnClickListener {
                AppUtils.openGameDetail(context, item.gameId)
            }
        }
    }
}
