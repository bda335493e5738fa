/*
 * Shows a two-pane game catalog: a left list of sorts from SortRequest.getSorts, and a right list
 * that first holds the chosen games from ChosenImpl, then the tapped sort's games page by page.
 * The fragment is its own DealCallback, so onResult gets the sort list, onResultWithCode each page
 * of games and showError a failed load. Both flows share the refresh layout root. Each flow swaps
 * in its own refresh listener, and each page result swaps in a load-more listener holding that
 * page's numbers. games gathers the pages for gameAdapter and is cleared when a sort is reloaded
 * or fails.
 */
package com.quamera.qianyou.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.beans.Game
import com.gushenge.core.beans.Slide
import com.gushenge.core.beans.Sort
import com.gushenge.core.impls.ChosenImpl
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.SortRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.GameSlideHolder
import com.quamera.qianyou.adapters.HomeBannerAdapter
import com.quamera.qianyou.adapters.SortAdapter
import com.quamera.qianyou.adapters.v3.GameListAdapter
import com.quamera.qianyou.utils.AppUtils
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.fragment_sort.*
import org.jetbrains.anko.dip

class SortFragment : ViewCacheFragment(), DealCallback {
    public override fun onStart() { super<ViewCacheFragment>.onStart() }

    lateinit var leftAdapter: SortAdapter

    private lateinit var banner: BannerViewPager<Slide, GameSlideHolder>

    /**
     * Index of the highlighted sort; it starts at 0, so the first sort is highlighted when the
     * list arrives.
     */
    var selectedIndex = 0

    lateinit var chosenAdapter: GameListAdapter

    var gameAdapter: GameListAdapter? = null
    /**
     * Backing list shared with gameAdapter; later pages are appended here and the adapter is
     * notified rather than rebuilt.
     */
    val games = ArrayList<Game>()

    private fun setupRefreshLayout() {
        root.autoRefresh()
        root.setEnableAutoLoadMore(false)
        // Pull-to-refresh reloads the chosen list until loadSortGames replaces this listener.
        root.setOnRefreshListener {
            ChosenImpl.getChosen {
                banner.setLifecycleRegistry(lifecycle)
                    .setOnPageClickListener { position ->
                        AppUtils.openGameDetail(this@SortFragment, slide[position].gid)
                    }
                    .setAdapter(HomeBannerAdapter())
                    .setPageMargin(requireActivity().dip(10))
                    .setInterval(5000)
                    .create(slide)

                // A new adapter is built on each refresh from the returned game.list, and its
                // click listener reads that same list, so clicked positions match the shown rows.
                chosenAdapter = GameListAdapter(R.layout.item_game_border, game.list)

                root.setEnableLoadMore(false)
                root.finishRefresh()
                banner.visibility = View.GONE
                tv1.visibility = View.GONE

                right.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                right.adapter = chosenAdapter

                chosenAdapter.setOnItemClickListener { adapter, view, position ->
                    AppUtils.openGameDetail(this@SortFragment, game.list[position].gid)
                }
            }
        }
    }

    /**
     * Holds the selected sort's id, set in the click handler, and is passed as the first argument
     * of every getSortGames call.
     */
    var page = 1

    private fun loadSortGames(position: Int, pageNum: Int) {
        root.autoRefresh()
        root.setEnableAutoLoadMore(false)
        // Replaces the chosen-list listener, so any later pull-to-refresh reloads the selected
        // sort from the start.
        root.setOnRefreshListener {
            SortRequest.getSortGames(pageNum, 1, this@SortFragment)
            // Clearing games here makes the new sort's pages replace the previous sort's rather
            // than append to them.
            games.clear()
        }
    }

    private fun initData() {
        SortRequest.getSorts(this)
        setupRefreshLayout()
    }

    private fun tintSorts(list: List<Sort>) {
        list.forEach {
            it.color = requireActivity().resources.getColor(R.color.bg_f7)
            it.bgcolor = requireActivity().resources.getColor(R.color.bg_f7)
        }
    }

    override fun onResult(bean: Any) {
        // Needs at least selectedIndex + 1 sorts, or the indexing below throws.
        val list = bean as ArrayList<Sort>
        // Highlight the selected sort
        list[selectedIndex].color = requireActivity().resources.getColor(R.color.colorPrimary)
        list[selectedIndex].bgcolor = requireActivity().resources.getColor(R.color.white)

        leftAdapter = SortAdapter(R.layout.frag_sort_item, list)
        sort_recyclerview.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        sort_recyclerview.adapter = leftAdapter
        // Clicks are refused while root.isRefreshing() is true, so a second category cannot start loading
        // over a refresh still in progress.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            if (root.isRefreshing()) return@setOnItemClickListener Toast.makeText(requireActivity(), "请等待加载完成", Toast.LENGTH_SHORT).show()
            selectedIndex = position
            // Every sort is first reset to bg_f7, then the tapped one gets colorPrimary on white,
            // so exactly one entry stays highlighted.
            tintSorts(list)
            list[position].color = requireActivity().resources.getColor(R.color.colorPrimary)
            list[position].bgcolor = requireActivity().resources.getColor(R.color.white)
            leftAdapter.notifyDataSetChanged()
            page = list[position].id
            loadSortGames(position, page)
        }
    }

    override fun onResultWithCode(bean: Any, pageNum: Int, maxPage: Int) {
        val list = bean as ArrayList<Game>
        val data = ArrayList<Game>() // 装载数据
        data.addAll(list)
        root.finishRefresh()
        root.finishLoadMore()
        games.addAll(data)
        root.setEnableLoadMore(true)
        root.setEnableScrollContentWhenLoaded(true)
        // The listener is set again on each result, so it captures this result's pageNum and
        // maxPage; e.g. pageNum 2 with maxPage 5 requests page 2 of the sort, while pageNum 6 with
        // maxPage 5 shows the no-more toast.
        root.setOnLoadMoreListener {
            if (pageNum <= maxPage) {
                SortRequest.getSortGames(page, pageNum, this@SortFragment)
            } else {
                Toast.makeText(requireActivity(), "没有更多了", Toast.LENGTH_SHORT).show()
                root.finishLoadMore()
            }
        }
        // Only the batch reporting pageNum 2 builds gameAdapter and puts it into right; every
        // other batch reuses the adapter, which already points at games.
        if (pageNum == 2) {
            // 第一次执行
            gameAdapter = GameListAdapter(R.layout.item_game_border, games)
            banner.visibility = View.GONE
            tv1.visibility = View.GONE

            right.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            right.adapter = gameAdapter
        } else {
            gameAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Drops the loaded games and shows the sort_empty layout in a fresh adapter, with load-more
     * off until a later result turns it back on.
     */
    override fun showError(error: String) {
        games.clear()
        root.setEnableLoadMore(false)
        gameAdapter = GameListAdapter(R.layout.item_game_border, games)
        banner.visibility = View.GONE
        tv1.visibility = View.GONE

        right.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        right.adapter = gameAdapter
        gameAdapter?.setEmptyView(R.layout.sort_empty)
        root.finishRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sort, container, false)
        // banner is looked up here because it is lateinit and the refresh callback configures it.
        banner = view.findViewById(R.id.banner)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because the requests it starts lead to callbacks that use
        // root, right and sort_recyclerview.
        initData()
    }

}
