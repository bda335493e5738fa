/*
 * Binds each ListContent into a data-bound game row, in an adapter that also pages through
 * LoadMoreModule. Each bind sets the game, builds a horizontal tag strip from item.biaoqian, opens
 * the game through AppUtils.openGame on a row tap, writes play_num, and shows tvDetail only when
 * item.huodong is 1.
 */
package com.quamera.qianyou.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TagColorAdapter
import com.quamera.qianyou.binding.GameItemBinding
import com.quamera.qianyou.http.bean.ListContent
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity

class GameListAdapter(layoutId: Int, beans: ArrayList<ListContent>) :
    BaseQuickAdapter<ListContent, BaseDataBindingHolder<GameItemBinding>>(layoutId, beans), LoadMoreModule {


    /**
     * BaseQuickAdapter calls this for every bind, including recycled holders. That is why
     * tvDetail's visibility is set in both branches; otherwise a reused row would keep the
     * previous item's state.
     */
    override fun convert(holder: BaseDataBindingHolder<GameItemBinding>, item: ListContent) {
        val binding = holder.dataBinding
        // dataBinding may be null, and then nothing in the row is bound, not even the click
        // listener or the play count.
        binding?.apply {
            setGame(item)

            // A new layout manager and TagColorAdapter are made on each bind, so the strip always
            // shows the current item's tags.
            tagList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            tagList.adapter = TagColorAdapter(R.layout.bq_item, item.biaoqian)
            holder.itemView.setOnClickListener {
                AppUtils.openGame(context, item.id)
            }
            holder.setText(R.id.tvGameNum, "${item.play_num}人在玩")

            if (item.huodong == 1) {
                holder.getView<TextView>(R.id.tvDetail).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvDetail).setOnClickListener {
                    startActivity(context, VipPriceActivity::class.java, "gid" to item.id)
                }
            } else {
                holder.getView<TextView>(R.id.tvDetail).visibility = View.GONE
            }
        }
    }

}
