/*
 * Shows one category of articles, chosen by the "type" argument, in a RecyclerView that uses three
 * row layouts. newInstance puts the type into the arguments, and onViewCreated reads it back and
 * builds an empty adapter. loadData then asks GameApi for that type's articles, tags each one with
 * the type and passes the list to the adapter. Tapping a row opens ArtDetailActivity with the
 * article id, unless the item is a game.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.ArtDetailActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.ArticleBean
import com.quamera.qianyou.utils.startActivity

class ArtsYhsyFragment : ViewCacheFragment() {

    /**
     * onViewCreated overwrites this from the "type" argument, so 1 only holds until the view has
     * been created.
     */
    var type: Int = 1 // 默认为1
    lateinit var mAdapter: ArtsListAdapter

    // 用来区分文章列表的布局样式
    class ArtsListAdapter(beans: ArrayList<ArticleBean>) : BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder>(beans) {
        /**
         * Each row's layout is chosen by the item's type number: 1 is the small article row, 2 the
         * banner-style layout and 3 the full article row.
         */
        init {
            addItemType(1, R.layout.com_item_art_list_small)
            addItemType(2, R.layout.home_item_banner_huazhi)
            addItemType(3, R.layout.com_item_art_list)
        }

        /**
         * Types 1 and 3 both bind the main title and the cover image, and hide the image view when
         * rTitleImg is null or empty. Type 3, like any other type except 2, also shows or hides
         * rTitleS the same way. Type 2 rows get no data bound, only the click listener.
         */
        override fun convert(holder: BaseViewHolder, item: ArticleBean) {
            if (holder.itemViewType == 1) {
                holder.setText(R.id.rTitleMain, item.rTitleMain)
                if (!item.rTitleImg.isNullOrEmpty()) {
                    Glide.with(context).load(item.rTitleImg).into(holder.getView(R.id.rTitleImg) as ImageView)
                    holder.setGone(R.id.rTitleImg, false)
                } else {
                    holder.setGone(R.id.rTitleImg, true)
                }
            } else if (holder.itemViewType != 2) {
                if (!item.rTitleS.isNullOrEmpty()) {
                    holder.setGone(R.id.rTitleS, false)
                    holder.setText(R.id.rTitleS, item.rTitleS)
                } else {
                    holder.setGone(R.id.rTitleS, true)
                }
                holder.setText(R.id.rTitleMain, item.rTitleMain)
                if (!item.rTitleImg.isNullOrEmpty()) {
                    Glide.with(context).load(item.rTitleImg).into(holder.getView(R.id.rTitleImg) as ImageView)
                    holder.setGone(R.id.rTitleImg, false)
                } else {
                    holder.setGone(R.id.rTitleImg, true)
                }
            }
            // The listener is set again on every bind, so a recycled view always refers to the
            // item it currently shows.
            holder.itemView.setOnClickListener {
                if (!item.isGame) {
                    context.startActivity<ArtDetailActivity>("aid" to item.id)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_arts_yhsy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "!!" throws if the fragment has no arguments, which happens when it was created
        // without newInstance.
        type = arguments?.getInt("type")!!
        initView()
        initData()
    }

    private fun initView() {
        // 初始化 RecyclerView
        mAdapter = ArtsListAdapter(ArrayList())
        rootRecycler.layoutManager = LinearLayoutManager(context)
        rootRecycler.adapter = mAdapter
        loadData()
    }

    private fun initData() {
    }

    /**
     * This looks the view up again on each access, so it can only be read once the fragment has a
     * view.
     */
    private val rootRecycler: RecyclerView
        get() = requireView().findViewById(R.id.right)

    private fun loadData() {
        // The callback runs with the response as receiver, which gives it the data list. For
        // example, with type 2 every returned article gets isGf = 2 before it is shown.
        GameApi.fetchArticleList(type) {
            data.forEach {
                it.isGf = type // 为每个文章设置 gf 属性
            }
            mAdapter.setList(data)
            mAdapter.notifyDataSetChanged() // 通知适配器数据已更新
        }
        // Pull-to-refresh here only clears the refreshing indicator; the list is not fetched
        // again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.root).setOnRefreshListener {
            // 处理下拉刷新
            requireView().findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false // 停止刷新动画
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
            ArtsYhsyFragment().apply {
                // The type travels in the arguments so it is kept with the fragment and read back
                // in onViewCreated.
                arguments = bundleOf("type" to type)
            }
    }
}
