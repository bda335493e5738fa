/*
 * Binds each Game into a GameCardBinding card: the binding gets the game, a horizontal strip shows
 * its biaoqian through TagColorAdapter, a tap opens the game detail by gid, and a discount badge
 * appears only for some zhekou values. LoadMoreModule gives the adapter the quick-adapter
 * library's paging support.
 */
package com.quamera.qianyou.adapters.v3

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.Game
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TagColorAdapter
import com.quamera.qianyou.binding.GameCardBinding
import com.quamera.qianyou.utils.AppUtils

class GameListAdapter(layout:Int, beans: ArrayList<Game> ): BaseQuickAdapter<Game,
    BaseDataBindingHolder<GameCardBinding>>(layout,beans),com.chad.library.adapter.base.module.LoadMoreModule {
    override fun convert(
        holder: BaseDataBindingHolder<GameCardBinding>,
        item: Game
    ) {
        // A null binding skips the whole bind and leaves the row as it was inflated.
        holder.dataBinding?.apply {
            setGame(item)
            bq.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            bq.adapter = TagColorAdapter(R.layout.bq_item,item.biaoqian)
            holder.itemView.setOnClickListener {
                AppUtils.openGameDetail(context, item.gid)
            }
            // Example: zhekou "10折" or "" hides btDiscount, while any other value, such as "8折",
            // shows the badge with that text.
            when(item.zhekou){
                "10折",""->{
                    btDiscount.visibility = View.GONE
                }else ->{
                    btDiscount.visibility = View.VISIBLE
                    btDiscount.text = item.zhekou
            }
            }

        }

    }
}
