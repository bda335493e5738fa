/*
 * Binds each Deal into a fixed row layout with a listing-time prefix and a ¥ price, and loads
 * item.image with Glide. Tapping the whole row opens the deal detail screen through
 * BaseFragmentActivity, passing the type and id extras.
 */
package com.quamera.qianyou.adapters

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.CoreConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.utils.startActivity

class DealAdapter(layoutResId: Int, val beans: ArrayList<Deal>) : BaseQuickAdapter<Deal, BaseViewHolder>(layoutResId, beans) {

    protected override fun convert(helper: BaseViewHolder, item: Deal) {

        helper.setText(R.id.time, "上架时间: " + item.time)
                .setText(R.id.name, item.name)
                .setText(R.id.content, item.introduction)
                .setText(R.id.price, "¥" + item.money)
        // Deal rows load image, while collected deal rows in CollectionAdapter load icon.
        Glide.with(context).load(item.image).into(helper.getView(R.id.image))
        helper.itemView.setOnClickListener {
            // Opens the deal detail screen, TYPE_PRODUCT_DETAIL, with the id of the item now at
            // this row's position.
            context.startActivity<BaseFragmentActivity>(CoreConfig.type to BaseFragmentActivity.TYPE_PRODUCT_DETAIL, CoreConfig.id to beans[helper.adapterPosition].id)
        }
    }
}
