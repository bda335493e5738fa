/*
 * Binds a list of Deal rows showing style, name, introduction, price, type and image, with two
 * actions per row. A delete button calls DealApi.deleteDeal behind a loading dialog and removes
 * the row on success. A tap on the whole row opens the product detail screen for that deal's id.
 * The dialog is dismissed on both the success and the error path before the toast.
 */
package com.quamera.qianyou.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.requests.DealApi
import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import java.util.ArrayList

class MyDealAdapter(layoutResId: Int, data: ArrayList<Deal>) :
    BaseQuickAdapter<Deal, BaseViewHolder>(layoutResId, data) {
    /**
     * Keeps the constructor list so the row click can look up the deal by the holder's current
     * adapter position.
     */
    val deals = data
    override fun convert(helper: BaseViewHolder, item: Deal) {
        helper.setText(R.id.time, item.style)
            .setText(R.id.name, item.name)
            .setText(R.id.content, item.introduction)
            .setText(R.id.price, "¥" + item.money)
        helper.getView<ArcButton>(R.id.abDelete).setOnClickListener(
            View.OnClickListener {
                val dialog = AppUtils.showLoading(context)
                DealApi
                    .deleteDeal(item.id, object : DealCallback {
                        override fun onSuccess(bean: Any) {
                            dialog.dismiss()
                            AppUtils.toast(bean)
                            // Removes the row holding this deal, looked up when the callback
                            // fires rather than when convert ran, since earlier deletions can
                            // shift positions and the holder may have been rebound.
                            val position = data.indexOf(item)
                            if (position >= 0) remove(position)
                            // Runs after remove as a full refresh of every visible row.
                            notifyDataSetChanged()
                        }

                        override fun onError(error: String) {
                            dialog.dismiss()
                            AppUtils.toast(error)
                        }

                    })
            })
        helper.itemView.setOnClickListener(
            View.OnClickListener {
                context.startActivity<BaseFragmentActivity>(
                    CoreConfig.typeKey to BaseFragmentActivity.TYPE_PRODUCT_DETAIL,
                    CoreConfig.idKey to deals[helper.adapterPosition].id
                )
            })
        val view = helper.getView<TextView>(R.id.type);
        // Visibility is set to VISIBLE on every bind, so the type label shows even if the layout
        // hides it by default.
        view.visibility = View.VISIBLE
        view.text = item.type
        Glide.with(context).load(item.image).into(helper.getView<ImageView>(R.id.image));


    }


}
