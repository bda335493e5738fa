/*
 * Shows a paged list of games for one category taken from the intent extras. refreshGames fetches
 * page 1 and replaces the list, while loadMoreGames appends the page held in currentPage. Both
 * store the page number and page count that the callback reports. The load-more listener compares
 * those two values to decide when to stop. Pull-to-refresh ends any pending load-more and reloads
 * from the first page.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import com.gushenge.core.beans.Game
import com.gushenge.core.requests.GameRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.v3.GameListAdapter
import kotlinx.android.synthetic.main.activity_other_sort.*

class OtherSortActivity : BaseActivity() {

    private var sortType = "1"
    private val games = arrayListOf<Game>()
    private val gameAdapter = GameListAdapter(R.layout.item_game_border,games)
    private var currentPage = 1
    // Starts above currentPage, so a load-more fired before the first callback still passes the
    // end check.
    private var pageCount = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_sort)
        // Falls back to type "1" when the extra is missing.
        sortType = intent.getStringExtra("type") ?: "1"
        titleView.setText(intent.getStringExtra("name") ?: "默认分类")
        rvList.adapter = gameAdapter
        refreshGames()
        gameAdapter.loadMoreModule.isAutoLoadMore = true
        // Load-more stays off while the first page doesn't fill the list.
        gameAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        gameAdapter.loadMoreModule.setOnLoadMoreListener {
            // No more pages to load once the current page passes the page count
            if (pageCount<currentPage) {
                gameAdapter.loadMoreModule.loadMoreEnd()
            } else {
                loadMoreGames()
            }
        }
        root.setOnRefreshListener {
            gameAdapter.loadMoreModule.loadMoreComplete()
            refreshGames()
            root.isRefreshing = false
        }
    }

    fun refreshGames() {
        GameRequest.getGamesByType(sortType,1) { p,c,data ->
            currentPage = p
            pageCount = c
            games.clear()
            games.addAll(data)
            gameAdapter.notifyDataSetChanged()
        }
    }

    fun loadMoreGames() {
        // Fetches whatever page number the previous callback stored in currentPage.
        GameRequest.getGamesByType(sortType,currentPage) { p,c,data ->
            currentPage = p
            pageCount = c
            games.addAll(data)
            gameAdapter.notifyDataSetChanged()
            gameAdapter.loadMoreModule.loadMoreComplete()
        }
    }
}
