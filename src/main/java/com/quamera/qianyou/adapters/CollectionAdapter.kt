/*
 * Shows a user's collected entries in one list with three row layouts: game (0), product (1) and
 * deal (2). The multi-item base adapter picks the layout for each item. Each row's button calls
 * cancelCollection with the row's view type and position. On success, the captured entry is
 * removed from the shared beans list, which is also the adapter's data, and all rows are redrawn.
 * Game and deal rows also open detail screens when tapped.
 */
package com.quamera.qianyou.adapters

import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.ui.ArcButton
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.Collection
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.CollectionRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.startActivity

/**
 * beans is the same list handed to the base adapter, so removing from it changes what the adapter
 * shows.
 */
class CollectionAdapter(val beans: ArrayList<Collection>) :
    BaseMultiItemQuickAdapter<Collection, BaseViewHolder>(beans) {

    /**
     * These numbers must match the type each Collection reports, and the when branches in convert
     * use the same three numbers.
     */
    init {
        addItemType(0, R.layout.frag_home_game_item)
        addItemType(2, R.layout.collection_deal_item)
        addItemType(1, R.layout.collection_product_item)
    }

    /**
     * type is the row's view type, so the server receives 0, 1 or 2 to say what kind of entry to
     * delete. The target is taken now by position. If position is RecyclerView.NO_POSITION (-1),
     * getOrNull yields null, so nothing is removed on success, but the list is still redrawn.
     */
    private fun cancelCollection(id: String, type: Int, position: Int) {
        val target = beans.getOrNull(position)
        CollectionRequest.deleteCollection(
            id, type,
            object : DealCallback {
                override fun onResultWithMessage(bean: Any, message: String) {
                    super.onResultWithMessage(bean, message)
                }

                override fun onPageResult(beans: Any, total: Int, page: Int, message: String) {
                    super.onPageResult(beans, total, page, message)
                }

                override fun onError(error: String) {

                    AppUtils.showToast(error)
                }

                override fun onSuccess() {

                    AppUtils.showToast("取消成功")
                    // The item was taken when the button was clicked and is looked up again
                    // here, since the list may have changed before the reply arrived.
                    val index = beans.indexOfFirst { it === target }
                    // indexOfFirst compares by identity, so another entry that merely equals the
                    // target stays in the list. A result of -1 means the entry is already gone and
                    // nothing is removed.
                    if (index >= 0) beans.removeAt(index)
                    // Redraws every row rather than announcing a single removal.
                    notifyDataSetChanged()
                }

                override fun onResult(bean: Any) {
                    super.onResult(bean)
                }

            }

        )
    }

    override fun convert(helper: BaseViewHolder, item: Collection) {
        when (helper.itemViewType) {
            0 -> {

                val root = helper.getView<RelativeLayout>(R.id.root)

                val bq = helper.getView<RecyclerView>(R.id.bq)
                val desc = helper.getView<TextView>(R.id.desc)
                val tvGift = helper.getView<Button>(R.id.start)
                val bt_discount = helper.getView<ArcButton>(R.id.btDiscount)
                val bRatingBar = helper.getView<RatingBar>(R.id.rbStar)


                bRatingBar.rating = item.point.toFloat()
                helper.setText(R.id.name, item.name)
                    .setText(R.id.desc, item.summary)
                    .setBackgroundResource(R.id.start, R.drawable.bg_ovechers_jianbian)

                tvGift.setOnClickListener {
                    cancelCollection(item.id, helper.itemViewType, helper.adapterPosition)
                }
                // The layout's start button is reused as the cancel button: it gets the
                // bg_ovechers_jianbian background, an 80 dp width and the text 取消收藏.
                ScreenHelper.setViewWidth(tvGift, dip(context, 80))
                tvGift.text = "取消收藏"
                Glide.with(context).load(item.icon).into(helper.getView(R.id.image))
                root.setOnClickListener {
                    AppUtils.openGameDetail(context, item.gid)
                }

                // Tags and description are exclusive: with tags, the horizontal TagAdapter list
                // shows and the summary hides, and otherwise the reverse. Both branches set both
                // views because rows are recycled.
                if (item.biaoqian.isNotEmpty()) {
                    bq.visibility = View.VISIBLE
                    desc.visibility = View.GONE
                    bq.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    bq.adapter = TagAdapter(R.layout.bq_item, item.biaoqian)


                } else {
                    bq.visibility = View.GONE
                    desc.visibility = View.VISIBLE

                }
                // The discount badge is hidden for every collected game.
                bt_discount.visibility = View.GONE
                // system_type 1 puts the size before the type, so size 120 and type RPG give "120M
                // | RPG ". Any other value shows the type alone.
                if (item.system_type == 1) {
                    helper.setText(R.id.type, "${item.size}M | ${item.type} ")

                } else {
                    helper.setText(R.id.type, "${item.type}")

                }
            }

            1 -> {
                // Product rows show money as a point count, so 50 gives 50积分. Here btGet acts only
                // as the cancel button.
                helper.setText(R.id.tvName, item.name).setText(R.id.tvPoint, item.money + "积分")
                Glide.with(context).load(item.icon).into(helper.getView(R.id.ivIcon))
                helper.getView<Button>(R.id.btGet).setOnClickListener {

                    cancelCollection(item.id, helper.itemViewType, helper.adapterPosition)
                }
            }
            // Type 2 is a deal row. It opens the same screen as DealAdapter, TYPE_PRODUCT_DETAIL,
            // but passes goods_id instead of the collection id.
            2 -> {
                helper.setText(R.id.time, "上架时间: " + item.time)
                    .setText(R.id.name, item.name)
                    .setText(R.id.content, item.introduction)
                    .setText(R.id.price, "¥" + item.money)
                Glide.with(context).load(item.icon).into(helper.getView(R.id.image))
                helper.getView<Button>(R.id.start).setOnClickListener {
                    cancelCollection(item.id, helper.itemViewType, helper.adapterPosition)
                }
                helper.itemView.setOnClickListener {
                    // The item is read again from beans at click time, using the row's current
                    // position.
                    context.startActivity<BaseFragmentActivity>(
                        CoreConfig.type to BaseFragmentActivity.TYPE_PRODUCT_DETAIL,
                        CoreConfig.id to beans[helper.adapterPosition].goods_id
                    )
                }

            }

        }


    }

}
