/*
 * Binds group chat rows and lets the user join a group or open its page. Each row's join button is
 * styled from item.join, where 1 means joined. Tapping the button calls ChatApi.joinChat, and its
 * callback marks the item joined and redraws the list. Tapping elsewhere on the row opens
 * BrowserActivity with the item's url and name.
 */
package com.quamera.qianyou.adapters.v3

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.GroupChatItem
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.chat.ChatApi
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.binding.ItemGroupChatBinding
import com.quamera.qianyou.utils.onClick
import com.quamera.qianyou.utils.startActivity

class GroupChatAdapter(layoutResId: Int, beans: ArrayList<GroupChatItem>) : BaseQuickAdapter<GroupChatItem, BaseDataBindingHolder<ItemGroupChatBinding>>(
    layoutResId, beans) {
    override fun convert(holder: BaseDataBindingHolder<ItemGroupChatBinding>, item: GroupChatItem) {
        holder.dataBinding?.apply {
            this.item = item
            btJoin.onClick(context) {
                // A join is only requested while the item is not yet joined, so taps on a joined
                // row do nothing.
                if (item.join != 1) {
                    ChatApi.joinChat(item.id) {
                        item.join = 1
                        // Redrawing the whole list runs convert again, which restyles this row's
                        // button from the updated join value.
                        notifyDataSetChanged()
                    }
                }

            }
            btJoin.text=if (item.join == 1) "已加入" else "加入"
            btJoin.background=if (item.join == 1)
                null
            else
                ContextCompat.getDrawable(context, R.drawable.button_bg)

            btJoin.setTextColor(ContextCompat.getColor(context,if (item.join == 1) R.color.colorPrimary else R.color.white))
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                context.startActivity<BrowserActivity>(CoreConfig.URL to item.url, CoreConfig.TITLE to item.name)
            }

        })
    }
}
