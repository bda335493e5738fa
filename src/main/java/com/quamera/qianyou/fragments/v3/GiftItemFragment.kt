/*
 * Shows a two-column grid of games, filled page by page from _Game.getGames; tapping a game opens
 * GiftItemActivity with its gameId. The fragment owns the games list and shares it with the
 * adapter, so refresh and getData change it in place and then notify. refresh reloads page 1 and
 * replaces the list, while getData appends and closes the load-more round. The load-more and
 * swipe-refresh listeners set up in onViewCreated choose between them.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.config.DanmakuSettings as Build
import com.gushenge.core.beans.Game
import com.gushenge.core.requests.GameRequest as _Game
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.GiftItemActivity
import com.quamera.qianyou.databinding.ItemGiftBinding
import com.quamera.qianyou.fragments.ViewCacheFragment

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class GiftItemFragment : ViewCacheFragment() {

    private var position = 0
    private val games = arrayListOf<Game>()
    private val adapter = GiftItemAdapter(R.layout.item_gift, games)
    /**
     * page and pageSize are overwritten by every callback with the values it reports, and
     * load-more stops once page is above pageSize.
     */
    private var page = 1
    private var pageSize = 2
    fun refresh() {
        // Always asks for page 1 and clears before adding, so a swipe refresh replaces the list
        // instead of growing it.
        _Game.getGames(Build.getUid(), position, 1) { p, ps, gs ->
            page = p
            pageSize = ps
            games.clear()
            games.addAll(gs)
            adapter.notifyDataSetChanged()
        }
    }

    fun getData() {
        _Game.getGames(Build.getUid(), position, page) { p, ps, gs ->
            page = p
            pageSize = ps
            games.addAll(gs)
            adapter.notifyDataSetChanged()
            // Marks this load-more round as finished so the adapter can offer the next one.
            adapter.loadMoreModule.loadMoreComplete()
        }
    }



    /**
     * Inner so the click handler can reach requireActivity of the enclosing fragment.
     */
    private inner class GiftItemAdapter(layoutResId: Int, beans: ArrayList<Game>) :
        BaseQuickAdapter<Game, BaseDataBindingHolder<ItemGiftBinding>>(layoutResId, beans),
        LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<ItemGiftBinding>, item: Game) {
            holder.dataBinding?.setGame(item)
            holder.itemView.setOnClickListener {
                requireActivity().startActivity<GiftItemActivity>(
                    "gid" to item.gameId
                )
            }
        }

    }


    companion object {

        @JvmStatic
        fun newInstance(position: Int = 0) =
            GiftItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_giftitem, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().find<RecyclerView>(R.id.rvList).run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@GiftItemFragment.adapter
        }
        refresh()
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = false
        // With the starting values page 1 and pageSize 2 the first load-more makes a request; if a
        // callback later reports page 4 and pageSize 3, loading is ended instead.
        adapter.loadMoreModule.setOnLoadMoreListener {
            // the last page has already been loaded
            if (pageSize < page) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                getData()
            }
        }
        requireView().find<SwipeRefreshLayout>(R.id.root)
            .setOnRefreshListener {
                // Load-more state is reset before the reload, and the spinner is cleared at once
                // rather than when the request returns.
                adapter.loadMoreModule.loadMoreComplete()
                refresh()
                requireView().find<SwipeRefreshLayout>(R.id.root).isRefreshing =
                    false
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
