/*
 * Loads strategy articles through GameApi.fetchStrategy and lists them vertically. Each row shows
 * a time, a title, an HTML description and a horizontal strip of its images. Clicking a row opens
 * BrowserActivity with the item's title and curl. Tapping an image previews all of that row's
 * images, starting at the tapped one. StrategyItemAdapter creates a StrategyImageAdapter for each
 * bound row, so the nested list always follows the bound item.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.GlobalConsts
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.StrategyBeanItem
import com.quamera.qianyou.http.bean.StrategyBeanList
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.fragment_strategy.*

class StrategyFragment : ViewCacheFragment() {
    // Set in onCreateView from requireActivity and used as the layout manager's context in
    // getData.
    lateinit var context: Activity
    lateinit var exerciseAdapter: StrategyItemAdapter

    var page = 1
    var pageSize = 1
    var items: ArrayList<StrategyBeanItem>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts here, after onCreateView has set context and inflated the layout holding
        // img_recycler.
        getData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = requireActivity()
        return inflater.inflate(R.layout.fragment_strategy, container, false)
    }

    fun getData() {
        GameApi.fetchStrategy {
            // 线性布局
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            // The ?. calls skip setup when img_recycler is null, as when the view no longer exists
            // by the time the callback runs.
            img_recycler?.layoutManager = linearLayoutManager
            // this is the callback's receiver, the fetched item list, which becomes the adapter's
            // data.
            exerciseAdapter =
                StrategyItemAdapter(R.layout.strategy_recycler_item, this)
            img_recycler?.adapter = exerciseAdapter
        }
    }

    // As a nested class it cannot reach the fragment, so context inside convert is the adapter's
    // own.
    class StrategyItemAdapter(
        val layoutId: Int,
        beans: MutableList<StrategyBeanItem>
    ) : BaseQuickAdapter<StrategyBeanItem, BaseViewHolder>(layoutId, beans) {

        override fun convert(holder: BaseViewHolder, item: StrategyBeanItem) {
            holder.setText(R.id.time_hd, item.time)
            holder.setText(R.id.txt_title, item.title)
            holder.getView<TextView>(R.id.txt_content).text = Html.fromHtml(item.description)

            // 横向布局
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            //设置布局管理器
            holder.getView<RecyclerView>(R.id.img_recycler).layoutManager = linearLayoutManager
            holder.itemView.setOnClickListener {
                val id_title = item.title + "----" + GlobalConsts.idPrefix + item.id
                startActivity(context, BrowserActivity::class.java, CoreConfig.titleKey to item.title, CoreConfig.urlKey to item.curl)
            }
            val imgs = ArrayList<String>()
            val imgesAdapter = StrategyImageAdapter(R.layout.strategy_recycler_img_banner_item, item.list)
            holder.getView<RecyclerView>(R.id.img_recycler).adapter = imgesAdapter
            // imgs collects every image URL of the row in list order, so the clicked position
            // points at the same image in the preview.
            item.list.map { imgs.add(it.image) }
            imgesAdapter.setOnItemClickListener { adapter, view, position ->
                AppUtils.previewImages(context, imgs, position)
            }
        }
    }

    class StrategyImageAdapter(val layoutId: Int, beans: MutableList<StrategyBeanList>) : BaseQuickAdapter<StrategyBeanList, BaseViewHolder>(layoutId, beans) {
        override fun convert(helper: BaseViewHolder, item: StrategyBeanList) {
            // Loads each item's image URL into the row's image view using the adapter's context.
            Glide.with(context)
                .load(item.image)
                .into(helper.getView<ImageView>(R.id.image))
        }
    }

}
