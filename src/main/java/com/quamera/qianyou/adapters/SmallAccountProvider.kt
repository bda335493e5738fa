/*
 * Draws each small-account child row. It sets the bound account and styles the row by whether it
 * is its game's last account. It wires two taps: the description to SmallAccountLoadListener, the
 * name to SmallAccountDeleteListener.
 */
package com.quamera.qianyou.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.SmallAccount
import com.gushenge.core.beans.SmallAccountGame
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.SmallAccountItem2Binding
import com.quamera.qianyou.utils.dip

class SmallAccountProvider : BaseNodeProvider() {
    override val layoutId: Int get() = R.layout.item_small_account_item2
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val dataBinding = helper.getBinding<SmallAccountItem2Binding>()
        dataBinding?.let { binding ->
            item as SmallAccount
            binding.smallAccount = item
            val adapter = getAdapter()
            adapter?.let {
                // findParentNode gives the parent game's position; the cast assumes every account
                // row sits under a SmallAccountGame.
                val parentNode = adapter.getItem(adapter.findParentNode(item)) as SmallAccountGame
                // The last account of a game gets rounded bottom corners and a divider
                if (parentNode.small[parentNode.small.size-1].role_name == item.role_name) {
                    // The match is by role_name, so an earlier account sharing the last one's
                    // role_name is styled as last too.
                    binding.apply {
                        ivAvatar.setCornerRadius(0f, 0f, context.dip(10).toFloat(), context.dip(10).toFloat())
                        this.dividerView.visibility = View.VISIBLE
                    }
                }else{
                    binding.apply {
                        // The reset is needed because rows are recycled; a view last used for a
                        // final account would otherwise keep its rounded corners and divider.
                        ivAvatar.setCornerRadius(0f, 0f, 0f, 0f)
                        this.dividerView.visibility = View.GONE
                    }
                }
                // New listeners replace the old ones on every bind, each holding this row's
                // adapter, binding and item.
                binding.descText.setOnClickListener(SmallAccountLoadListener(adapter, binding, this, item))
                binding.nameText.setOnClickListener(SmallAccountDeleteListener(adapter, binding, this, item))
            }
        }
    }

    override val itemViewType: Int
        get() = 1
}
