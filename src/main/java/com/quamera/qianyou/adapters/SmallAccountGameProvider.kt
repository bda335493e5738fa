/*
 * Draws the game header rows of the small-account tree and handles taps on them. A tap on a game
 * that has accounts expands or collapses its children and turns the arrow to 90 or 0 degrees.
 * These are the same angles convert sets on rebind.
 */
package com.quamera.qianyou.adapters

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.SmallAccountGame
import com.quamera.qianyou.R
import com.quamera.qianyou.binding.SmallAccountGameItemBinding
import com.quamera.qianyou.utils.AppUtils

class SmallAccountGameProvider : BaseNodeProvider() {
    override val layoutId: Int get() = R.layout.item_small_account_item1
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches a binding to the row view at creation, so convert has one to fill.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val dataBinding = helper.getBinding<SmallAccountGameItemBinding>()
        dataBinding?.let {
            it.bean = item as SmallAccountGame
        }
        // A recycled or rebound row takes the arrow angle that matches its current expand state.
        helper.getView<ImageView>(R.id.ivArrow).rotation = if ((item as SmallAccountGame).isExpanded) 90f else 0f
    }

    override val itemViewType: Int
        get() = 0

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int,
    ) {
        val ivArrow = helper.getView<ImageView>(R.id.ivArrow)
        // A game whose small list is empty only shows a toast saying it has no small accounts, and
        // its arrow stays put.
        if ((data as SmallAccountGame).small.isEmpty()) AppUtils.showToast("该游戏下没有小号")
        else {
            if (data.isExpanded) {
                val adapter = getAdapter()
                adapter?.run {
                    adapter.collapse(position, false)
                }
                // With a single value the animator starts from the arrow's current rotation, so a
                // quick second tap animates from mid-turn to the target over 500 ms.
                var animator = ObjectAnimator.ofFloat(ivArrow, "rotation", *listOf(0f).toFloatArray()).setDuration(500)
                animator.start()
            } else {
                val adapter = getAdapter()
                adapter?.run {
                    adapter.expand(position, false)
                }
                var animator = ObjectAnimator.ofFloat(ivArrow, "rotation", *listOf(90f).toFloatArray()).setDuration(500)
                animator.start()
            }

        }
    }
}
