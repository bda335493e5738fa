/*
 * Lists the games matching a query passed in the "text" extra, with the layout built in code by
 * Anko: a title bar showing the query above a swipe-to-refresh RecyclerView. onCreate builds the
 * adapter before the layout that binds it, then starts a search. A pull to refresh reruns the same
 * query. A single match opens its detail page and closes this screen; other results replace the
 * list contents in place, and errors show a toast and an empty view.
 */
package com.quamera.qianyou.activities

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gushenge.core.beans.Game
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.SearchRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.v3.GameListAdapter
import com.quamera.qianyou.uis.TitleBar
import com.quamera.qianyou.utils.AppUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding

class SearchArrActivity : BaseActivity() {
    private var instance: SearchArrActivity? = null
    private var adapter: GameListAdapter? = null
    /**
     * Backing list for the adapter; loadResults replaces its contents without reassigning it.
     */
    private val games = ArrayList<Game>()
    lateinit var root: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this;
        // Created before buildLayout because the RecyclerView reads this adapter while the layout
        // is built; doing this later would bind null.
        adapter = GameListAdapter(R.layout.item_game_border, games)
        // A missing extra falls back to an empty string, which is still sent as the query.
        var text = intent.getStringExtra("text") ?: ""
        buildLayout(text)

        // root is assigned inside buildLayout, so this line must come after it.
        root.isRefreshing = true
        loadResults(text)
        root.setOnRefreshListener { loadResults(text) }
    }

    private fun buildLayout(text: String) {
        verticalLayout {
            backgroundColor = Color.WHITE
            DanmakuSettings.setColor(-1)
            TitleBar(text).createView(this, this@SearchArrActivity)
            root = swipeRefreshLayout {
                recyclerView = ankoView({ RecyclerView(it) }, theme = 0) {
                    horizontalPadding = dip(10)
                    verticalPadding = dip(10)
                    layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
                    // Qualified with the activity because inside this block the plain name refers
                    // to the RecyclerView's own adapter property.
                    adapter = this@SearchArrActivity.adapter
                }
            }
        }
    }

    fun loadResults(tex: String) {
        // Set here as well so that both the first load and a pull to refresh show the spinner.
        root.isRefreshing = true
        SearchRequest().search(tex, object : DealCallback{
            override fun onSuccess(bean: Any) {
                var list = bean as ArrayList<Game>
                // With one match, the detail page opens and this screen finishes, so it does not
                // stay in the back stack; the spinner is not reset because the activity is
                // closing.
                if (list.size == 1) {
                    AppUtils.openGameDetail(this@SearchArrActivity, list[0].gid)
                    finish()
                } else {
                    games.clear()
                    games.addAll(bean)
                    adapter?.notifyDataSetChanged()
                    root.isRefreshing = false
                }
            }

            override fun onError(error: String) {
                Toast.makeText(this@SearchArrActivity, error, Toast.LENGTH_SHORT).show()
                // Any previously loaded games stay in the list; the empty layout is only
                // registered with the adapter as its empty view.
                adapter?.setEmptyView(R.layout.empty)
                root.isRefreshing = false
            }

        })
    }

}
