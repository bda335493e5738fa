/*
 * Shows the game search screen: a typed query is stored as a LitePal Text row, sent through
 * SearchRequest, and then either opens the single matching game's detail page or hands the query
 * to SearchArrActivity. Stored queries come back as wrapping tag lists, newest first. historyList
 * is the one list the history adapter reads, and refreshHistory refills it from the database after
 * every save, delete or return to the screen. Hot words are fetched once at start-up into a
 * separate tag list that is hidden when the server reports none.
 */
package com.quamera.qianyou.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.Game
import com.gushenge.core.beans.Text
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.SearchRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TextTagAdapter
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.act_search.*
import org.litepal.LitePal
import org.litepal.extension.find

class SearchActivity : BaseActivity() {

    /**
     * Backing list for the history adapter; refreshHistory clears and refills this same instance,
     * so it must never be reassigned.
     */
    val historyList = mutableListOf<Text>()
    /**
     * Assigned in initView; refreshHistory dereferences it, so it must not run before initView.
     */
    lateinit var adapter: TextTagAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_search)
        initView()

    }

    /**
     * Re-reads the stored history whenever the screen comes back to the foreground, so the tags
     * match the database.
     */
    override fun onRestart() {
        super.onRestart()
        refreshHistory()
    }


    private fun initView() {
        // The header height is 44dp plus the status bar, e.g. 132px at density 3 plus a 72px
        // status bar gives 204px.
        RecyclerViewHelper.setHeight(
            search_root,
            dip(this, 44) + ScreenHelper.WindowStyler.getStatusBarHeight(this)
        )
        this.search_close.setOnClickListener {
            finish()

        }

        // Every action id returns true, so the search key and all other editor actions are
        // consumed here.
        this.edittext.setOnEditorActionListener(TextView.OnEditorActionListener { tv, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .apply {
                            // Hides the keyboard only while an input method is active.
                            if (isActive) {
                                hideSoftInputFromWindow(tv.applicationWindowToken, 0) //强制隐藏键盘
                            }
                        }
                    // Trimming makes whitespace-only input count as empty, so nothing is stored or
                    // searched.
                    var text = edittext.text.toString().trim()
                    if (text.isNotEmpty()) {
                        // Deleting rows with the same name before saving keeps the history free of
                        // duplicates and gives a repeated query the newest id, so it sorts first
                        // under "id desc".
                        LitePal.deleteAll(Text::class.java, "name = ?", text)
                        Text(text).save()
                        SearchRequest().search(text, object : DealCallback{
                            override fun onSuccess(bean: Any) {
                                var list = bean as ArrayList<Game>
                                // a single match opens its detail page directly
                                if (list.size == 1) {
                                    var tempgame = list[0]
                                    AppUtils.openGameDetail(this@SearchActivity, tempgame.gid)
                                } else {
                                    // Zero or several results both open the list screen, which
                                    // reads the "text" extra and runs the search again.
                                    startActivity<SearchArrActivity>("text" to text)
                                }

                            }

                            override fun onError(error: String) {
                                AppUtils.showToast(error)
                            }

                        })
                        // The field is cleared as soon as the request is sent; the callbacks use
                        // the captured text, so they are unaffected.
                        edittext.text.clear()
                    }

                    true
                }
                else -> true


            }

        })


        // The search button repeats the keyboard action's save-and-search steps, taking the window
        // token from the clicked view.
        this.tvSearch.setOnClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .apply {
                    if (isActive) {
                        hideSoftInputFromWindow(it.applicationWindowToken, 0) //强制隐藏键盘
                    }
                }
            var text = edittext.text.toString().trim()
            if (text.isNotEmpty()) {
                LitePal.deleteAll(Text::class.java, "name = ?", text)
                Text(text).save()
                SearchRequest().search(text, object : DealCallback{
                    override fun onSuccess(bean: Any) {
                        var list = bean as ArrayList<Game>
                        if (list.size == 1) {
                            var tempgame = list[0]
                            AppUtils.openGameDetail(this@SearchActivity, tempgame.gid)
                        } else {
                            startActivity<SearchArrActivity>("text" to text)
                        }

                    }

                    override fun onError(error: String) {
                        AppUtils.showToast(error)
                    }

                })
                edittext.text.clear()
            }
        }
        // Starts with the history section hidden; refreshHistory shows it again only when stored
        // rows exist.
        hideHistoryViews()


        // Row direction with wrapping lays tags left to right and breaks onto new lines, and
        // vertical scrolling is turned off for this list.
        history.layoutManager = object : FlexboxLayoutManager(this@SearchActivity) {
            override fun canScrollVertically() = false
        }.apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        };
        // The adapter holds historyList itself, which is why refreshHistory only needs to notify
        // it.
        adapter = TextTagAdapter(R.layout.act_search_item, historyList, true)
        history.adapter = adapter;

        // Hot words arrive asynchronously, so history is read right away and again from their
        // callback.
        loadHotWords()
        refreshHistory()


        this.delete.setOnClickListener {
            // With no condition, this removes every stored Text row, emptying the whole history.
            LitePal.deleteAll(Text::class.java)
            refreshHistory()
        }

        // A long press deletes every stored row with the tapped tag's name, then reloads;
        // returning true consumes the long click.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            AppUtils.vibrate(this@SearchActivity, 100)
            LitePal.deleteAll(Text::class.java, "name=?", historyList.get(position).name)
            refreshHistory()
            true
        }


    }

    /**
     * Builds a separate list and a wrapping layout for the hot section on success, and hides the
     * hot list and its title when the result is empty.
     */
    private fun loadHotWords() {
        SearchRequest().getHotWords(object : DealCallback{
            override fun onSuccess(bean: Any) {
                var hotList= mutableListOf<Text>()
                var tempList= bean as ArrayList<Text>
                hotList.addAll(tempList);
                hot.layoutManager = object : FlexboxLayoutManager(this@SearchActivity) {
                    override fun canScrollVertically() = false
                }.apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                };
                hot.adapter= TextTagAdapter(R.layout.act_search_item, hotList, false)
                // History is refreshed again once the hot words arrive.
                refreshHistory();

            }

            override fun onEmpty() {
                hot.visibility = View.GONE
                hot_title.visibility = View.GONE
            }

        })
    }

    fun refreshHistory() {
        // Cleared first so that each call rebuilds the list from the database.
        historyList.clear()

        // Higher ids were saved later, so the most recent queries come first.
        var list = LitePal.order("id desc").find<Text>()
        // isNullOrEmpty covers both a null and an empty query result.
        if (list.isNullOrEmpty()) {
            hideHistoryViews()
        } else {
            history.visibility = View.VISIBLE
            tips.visibility = View.VISIBLE
            history_title.visibility = View.VISIBLE

            historyList.addAll(list)
            adapter.notifyDataSetChanged()
        }

    }


    private fun hideHistoryViews() {
        history.visibility = View.GONE
        tips.visibility = View.GONE
        history_title.visibility = View.GONE
    }


}
