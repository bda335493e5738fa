/*
 * Shows a vertical list of game categories loaded page by page through GameApi, where each row
 * holds a four-column grid of at most four of that category's games. On view creation the fragment
 * reads typeIndex from its arguments, loads page 1, builds the category adapter inside that
 * callback, then at once requests page 2 and appends it. After that, the swipe layout's load-more
 * requests further pages. The page and maxPage fields are overwritten by each response and decide
 * whether load-more asks again. typeIndex travels down to the adapters and picks which detail
 * screen a tapped game opens.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.IndexTop
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.AppraiseQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.GameQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.SortQianYouActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.AllGameData
import com.quamera.qianyou.http.bean.AllGameList
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.item_sort_two.*

/**
 * Lists game categories, each showing its first four games.
 */
class QiGameFragment : ViewCacheFragment() {

    var layoutTransition: LayoutTransition? = null

    lateinit var gameSortAdapter: GameSortAdapter
    val indexTops = arrayListOf<IndexTop>()

    // Page requested on the next load-more, replaced by each response's p field.
    var page: Int = 1
    // Replaced by each response's max_p field; load-more stops once it is below page, for example
    // page 3 with maxPage 2.
    var maxPage: Int = 1
    // A value of 1 opens AppraiseQianYouActivity for a tapped game, and any other value opens
    // GameQianYouActivity.
    var typeIndex: Int = 1

    private fun initData() {
        // The adapter exists only after this first callback runs, so gameSortAdapter is
        // uninitialized until page 1 has arrived.
        GameApi.fetchAllGameSort(page) {
            page = p
            maxPage = max_p
            gameSortAdapter = GameSortAdapter(
                R.layout.item_sort_rv,
                typeIndex,
                data
            )
            gameRv?.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            gameRv?.adapter = gameSortAdapter
            // The "more" button of a row opens the category screen with that category's type_id,
            // its name and typeIndex.
            gameSortAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.andMre -> {
                        requireActivity().startActivity<SortQianYouActivity>(
                            "sortId" to data[position].type_id,
                            "sortName" to data[position].type,
                            "typeIndex" to typeIndex
                        )
                    }
                }
            }
            // The second page is appended right after the first one
            GameApi.fetchAllGameSort(2) {
                page = p
                maxPage = max_p
                gameSortAdapter.addData(data)
                srlRootsLayou.finishLoadMore()
            }
        }
    }

    private fun readArguments() {
        // Falls back to 1 when there are no arguments or the key is absent.
        typeIndex = arguments?.getInt("typeIndex", 1) ?: 1
    }

    private fun initRefresh() {
        srlRootsLayou.setEnableLoadMore(true)
        srlRootsLayou.setEnableAutoLoadMore(true)
        srlRootsLayou.setOnLoadMoreListener {
            // A load-more that starts before page 1 has arrived only ends the spinner.
            if (!::gameSortAdapter.isInitialized) {
                srlRootsLayou.finishLoadMore()
            } else if (maxPage < page) {
                AppUtils.showToast("没有更多了")
                srlRootsLayou.finishLoadMore()
            } else {
                GameApi.fetchAllGameSort(page) {
                    page = p
                    maxPage = max_p
                    gameSortAdapter.addData(data)
                    srlRootsLayou.finishLoadMore()
                }
            }
        }
    }

    class GameSortAdapter(
        layoutResId: Int,
        var typeIndex: Int,
        beans: ArrayList<AllGameData>
    ) : BaseQuickAdapter<AllGameData, BaseViewHolder>(layoutResId, beans) {
        init {
            addChildClickViewIds(R.id.andMre)
        }

        override fun convert(holder: BaseViewHolder, item: AllGameData) {
            // Each bind builds a fresh inner adapter holding only the first four games, so the
            // four-column grid shows one row.
            holder.setText(R.id.small_title, item.type)

            val gameSortContentAdapter = GameSortContentAdapter(
                R.layout.item_sort_rv_content,
                ArrayList(item.list.take(4))
            )
            holder.getView<RecyclerView>(R.id.gameRv)?.layoutManager =
                GridLayoutManager(context, 4)
            holder.getView<RecyclerView>(R.id.gameRv)?.adapter = gameSortContentAdapter

            // position indexes item.list directly, which lines up with the take(4) copy because
            // that copy starts at index 0.
            gameSortContentAdapter.setOnItemClickListener { adapter, view, position ->
                if (typeIndex == 1) {
                    context.startActivity<AppraiseQianYouActivity>(
                        "gid" to item.list[position].id,
                        "gameTitle" to item.list[position].name
                    )
                } else {
                    context.startActivity<GameQianYouActivity>(
                        "gid" to item.list[position].id
                    )
                }
            }
        }
    }

    class GameSortContentAdapter(
        layoutResId: Int,
        beans: ArrayList<AllGameList>
    ) : BaseQuickAdapter<AllGameList, BaseViewHolder>(layoutResId, beans) {

        override fun convert(holder: BaseViewHolder, item: AllGameList) {
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.gameIcon))
            // The name is cut before the first full-width "（", otherwise before the first "-".
            // "A（B）" shows "A", "A-B" shows "A", and "A-B（C）" shows "A-B" because the parenthesis
            // check comes first.
            when {
                item.name.indexOf("（") == -1 && item.name.indexOf("-") == -1 -> {
                    holder.setText(R.id.gameName, item.name)
                }
                item.name.indexOf("（") != -1 -> {
                    holder.setText(R.id.gameName, item.name.substring(0, item.name.indexOf("（")))
                }
                item.name.indexOf("-") != -1 -> {
                    holder.setText(R.id.gameName, item.name.substring(0, item.name.indexOf("-")))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            type: Int
        ): QiGameFragment {
            val qiGameFragment = QiGameFragment()
            // Stored under the same key that readArguments reads back.
            qiGameFragment.arguments = bundleOf("typeIndex" to type)
            return qiGameFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This layout supplies gameRv and srlRootsLayou, which the synthetic imports reach.
        return inflater.inflate(R.layout.item_sort_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // typeIndex must be read before initData passes it to the adapter.
        readArguments()
        initData()
        initRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
