/*
 * Shows a game's detail header followed by a paged list of discussion entries, all in one
 * RecyclerView. refresh loads the game detail, clears the shared discusses list, inserts a blank
 * header entry and fetches discussion page 1. getData appends later pages when the load-more
 * module fires. Both discussion replies overwrite page and pageCount, which the load-more listener
 * compares to decide whether loading has ended. A like tap changes the tapped item's counts once
 * LikeService replies, then redraws the list.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eric.android.view.ExpandableTextView
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.GameDetail
import com.gushenge.core.beans.GameDiscuss
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.models.GameModel
import com.gushenge.core.requests.LikeService
import com.gushenge.core.requests.VideoService
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.ImageAdapter
import com.quamera.qianyou.binding.ItemGameDiscussBinding
import com.quamera.qianyou.utils.showImagePreview
import com.quamera.qianyou.utils.showToast
import kotlinx.android.synthetic.main.fragment_gamediscuss.*
import org.jetbrains.anko.matchParent

class GameDetailFragment : ViewCacheFragment() {
    /**
     * Read by the header row's convert. It is replaced on each successful refresh, so the header
     * shows default values until then.
     */
    private var detail = GameDetail()
    /**
     * page and pageCount are overwritten from every discussion reply. If a reply gives page 3 and
     * pageCount 2, the next load-more ends loading instead of fetching.
     */
    var page = 1
    var pageCount = 1
    /**
     * The adapter is built on this same list, so mutating it and then calling notifyDataSetChanged
     * updates the view.
     */
    val discusses = arrayListOf<GameDiscuss>()
    private val adapter = DiscussAdapter(discusses)
    /**
     * Assigned in onCreateView, which runs before onActivityCreated reads it as the layout
     * manager's context.
     */
    lateinit var hostActivity: Activity

    /**
     * Requests whatever page currently holds and appends without clearing, so it relies on refresh
     * having put the header entry first.
     */
    fun getData() {
        VideoService.getDiscussList(DanmakuSettings.getGameId(), page, { p, pc, data ->
            page = p
            pageCount = pc
            discusses.addAll(data)
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ScreenHelper.setWidth(root, matchParent)
        ScreenHelper.setHeight(root, matchParent)
        // The layout manager and adapter are attached before refresh, so the replies'
        // notifyDataSetChanged calls reach a bound list.
        recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        recyclerView.adapter = adapter
        refresh()

        adapter.setEmptyView(R.layout.empty)
        with(adapter.loadMoreModule) {
            isEnableLoadMore = true
            // A first page too short to fill the screen does not trigger load-more.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                if (pageCount < page) {
                    this.loadMoreEnd()
                } else {
                    // The load is marked complete in getData's reply, after the new rows are added.
                    getData()
                }
            }
        }

        root.setOnRefreshListener {
            refresh()
            root.isRefreshing = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Captured here because onActivityCreated needs the activity before any data arrives.
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_gamediscuss, container, false)
    }

    fun refresh() {
        GameModel.getGameDetail(gameDetailCallback = object :
            DealCallback {
            override fun onSuccess(bean: Any) {
                // The list is cleared only on success; on error the old rows stay and the message
                // is shown as a toast.
                discusses.clear()
                detail = bean as GameDetail
                // First entry is a placeholder shown as the game detail header (item type 0)
                discusses.add(GameDiscuss())
                // Page 1 is requested explicitly whatever page holds, so a refresh restarts
                // paging.
                VideoService.getDiscussList(DanmakuSettings.getGameId(), 1, { p, pc, data ->
                    page = p
                    pageCount = pc
                    discusses.addAll(data)
                    // Unlike getData, this reply does not call loadMoreComplete.
                    adapter.notifyDataSetChanged()
                })
            }

            override fun onError(error: String) {
                error.showToast()
            }
        })
    }

    @Suppress("DEPRECATION")
    private inner class DiscussAdapter(beans: ArrayList<GameDiscuss>) :
        BaseMultiItemQuickAdapter<GameDiscuss, BaseViewHolder>(beans), LoadMoreModule {
        init {
            // Type 0 inflates the game detail header layout, and type 1 inflates a discussion row.
            addItemType(0, R.layout.fragment_game_detail)
            addItemType(1, R.layout.item_game_discuss)
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            if (viewType == 1) {
                // The binding is attached once per created row so convert can fetch it with
                // getBinding; header rows get no binding.
                DataBindingUtil.bind<ItemGameDiscussBinding>(viewHolder.itemView)
            }
        }

        override fun convert(helper: BaseViewHolder, item: GameDiscuss) {
            when (helper.itemViewType) {
                0 -> {
                    val banner = helper.getView<RecyclerView>(R.id.banner)
                    // Horizontal image strip that refuses vertical scrolling.
                    banner.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                        override fun canScrollVertically() = false
                    }
                    // A new ImageAdapter is built each time the header row is bound.
                    val bannerAdapter = ImageAdapter(R.layout.game_detail_banner_item, detail.imgs)
                    banner.adapter = bannerAdapter
                    bannerAdapter.setOnItemClickListener { _, _, position ->
                        this@GameDetailFragment.showImagePreview(detail.imgs, position)
                    }

                    // Exactly one of the two views shows: an empty fuli_info hides tvFuli and
                    // shows weal, and a non-empty one does the reverse.
                    helper.setGone(
                        R.id.tvFuli,
                        detail.fuli_info.isEmpty()
                    ).setGone(
                        R.id.weal,
                        detail.fuli_info.length > 0
                    )
                        .setText(R.id.tvFuli, Html.fromHtml(detail.fuli_info))

                    // Two line breaks are appended after the game's content text.
                    helper.getView<ExpandableTextView>(R.id.summary).setText(detail.content + "\n\n")
                }
                1 -> {
                    val binding = helper.getBinding<ItemGameDiscussBinding>()
                    // Null when no binding was attached to the row's view.
                    if (binding != null) {
                        binding.setDiscuss(item)
                        binding.likeButton.setOnClickListener {
                            // Toggle the like state locally once the request has completed
                            LikeService.toggleLike(item.id) {
                                // With is_zan 1 and zan 5, the item becomes zan 4 and is_zan 0.
                                // Any other is_zan raises both values by one.
                                if (item.is_zan == 1) {
                                    // The write goes to the item that was tapped, whatever
                                    // row holds it when the request finishes.
                                    item.zan = item.zan - 1
                                    item.is_zan = item.is_zan - 1
                                } else {
                                    item.zan = item.zan + 1
                                    item.is_zan = item.is_zan + 1
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
