/*
 * Shows a searchable, paged list of guide entries (GongLueData) from GameApi.searchGongLue and
 * opens GongLueContentActivity for a tapped entry. A search can start from the keyWords intent
 * extra, the keyboard search action or the tvSearch button. Each first-page result that has data
 * builds a fresh GongLueListAdapter and layout manager, and load-more appends later pages to the
 * current adapter. Searches and refresh write the keywords, currentPage and maxPage fields, and
 * load-more reads them to choose the page to request and when to stop.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.atools.util.ScreenHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.GongLueContentActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.http.bean.GongLueData
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.act_search_qianyou.*

@Suppress("DEPRECATION")
class SearchQianYouActivity : BaseActivity() {

    // Stays null until a first-page request returns data. Each such result replaces it with a new
    // instance, and load-more appends into whichever instance is current at that moment.
    var adapter: SearchQianYouActivity.GongLueListAdapter? = null

    /**
     * 最大页数
     */
    var maxPage: Int = 1
    // Holds the page number the server last reported as p, not a counter kept locally. Load-more
    // requests exactly this page and compares it with maxPage.
    var currentPage: Int = 1
        get() {
            return field
        }
        set(value) {
            field = value
        }
    // Search term that load-more reuses. Pull-to-refresh resets it to "", so later pages after a
    // refresh come from the unfiltered search.
    var keywords: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_search_qianyou)
        // A missing extra becomes "", so the first load asks for page 1 with an empty term.
        keywords = intent.getStringExtra("keyWords") ?: ""
        edittext.setText(keywords)
        loadData(keywords, currentPage)
        initView()
        root.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Loads page 1 with no term and then clears the stored term and page, so the next
                // load-more continues the unfiltered listing rather than the last search.
                loadData("", 1)
                keywords = ""
                currentPage = 1
            }
        })
        initLoadMore()
    }

    private fun initView() {
        // Sizes the search bar to 44dp plus the status bar height. RecyclerViewHelper is an import
        // alias of ScreenHelper.
        RecyclerViewHelper.setHeight(search_root, this.dip(44) + ScreenHelper.WindowStyler.getStatusBarHeight(this@SearchQianYouActivity))
        search_close.setOnClickListener {
            finish()
        }
        edittext.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val mInputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (mInputMethodManager.isActive) {
                    mInputMethodManager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }
                // This local shadows the keywords field, so the field has to be written through
                // the qualified this@SearchQianYouActivity.
                val keywords = edittext.text.toString().trim()
                if (keywords.isNotEmpty()) {
                    this@SearchQianYouActivity.keywords = keywords
                    // Repeats loadData's first-page handling inline, but it also notifies the new
                    // adapter and does not call finishRefresh.
                    GameApi.searchGongLue(keywords, 1) {
                        // An empty result leaves the adapter and the visible list unchanged, so
                        // the previous results stay on screen.
                        if (data.isNotEmpty()) {
                            this@SearchQianYouActivity.currentPage = p
                            this@SearchQianYouActivity.maxPage = max_p
                            this@SearchQianYouActivity.adapter = GongLueListAdapter(R.layout.gonglue_content_tjh, data)
                            val linearLayoutManager: LinearLayoutManager = XLinearLayoutManager(this@SearchQianYouActivity)
                            //完成Recycler基本
                            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                            myrecycler?.layoutManager = linearLayoutManager
                            myrecycler?.adapter = this@SearchQianYouActivity.adapter
                            this@SearchQianYouActivity.adapter?.setOnItemClickListener(object :
                                OnItemClickListener {
                                override fun onItemClick(
                                    adapter: BaseQuickAdapter<*, *>,
                                    view: View,
                                    position: Int
                                ) {
                                    // Passes id, title, abgame and name of the tapped entry under
                                    // the keys the detail screen reads.
                                    startActivity<GongLueContentActivity>(
                                        "tribalId" to data[position].id,
                                        "title" to data[position].title,
                                        "gid" to data[position].abgame,
                                        "gameTitle" to data[position].name,
                                    )
                                }
                            })
                            this@SearchQianYouActivity.adapter?.notifyDataSetChanged()
                        }
                    }
                    // Clears only the input box once the request is issued. The stored keywords
                    // field keeps the term for load-more.
                    edittext.text.clear()
                }
            }
            // Returning true consumes every editor action, not only IME_ACTION_SEARCH.
            true
        }
        // Does the same as the keyboard search action but goes through loadData. Blank or
        // whitespace-only input is ignored.
        tvSearch.setOnClickListener {
            val mInputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (mInputMethodManager.isActive) {
                mInputMethodManager.hideSoftInputFromWindow(it.applicationWindowToken, 0)
            }
            val keywords = edittext.text.toString().trim()
            if (keywords.isNotEmpty()) {
                this@SearchQianYouActivity.keywords = keywords
                this.loadData(keywords, 1)
                edittext.text.clear()
            }
        }
    }

    // Requests one page for the given term. When data arrives, it stores the server's page
    // counters, swaps in a new adapter and layout manager, and wires row clicks to the detail
    // screen.
    fun loadData(keywords: String, page: Int) {
        GameApi.searchGongLue(keywords, page) {
            if (data.isNotEmpty()) {
                this@SearchQianYouActivity.currentPage = p
                this@SearchQianYouActivity.maxPage = max_p
                // This notify reaches the old adapter, just before the field is replaced by the
                // new one.
                this@SearchQianYouActivity.adapter?.notifyDataSetChanged()
                this@SearchQianYouActivity.adapter =
                    GongLueListAdapter(R.layout.gonglue_content_tjh, data)
                val linearLayoutManager: LinearLayoutManager = XLinearLayoutManager(this@SearchQianYouActivity)
                //完成Recycler基本
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                myrecycler?.layoutManager = linearLayoutManager
                myrecycler?.adapter = this@SearchQianYouActivity.adapter
                this@SearchQianYouActivity.adapter?.setOnItemClickListener(object :
                    OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        startActivity<GongLueContentActivity>(
                            "tribalId" to data[position].id,
                            "title" to data[position].title,
                            "gid" to data[position].abgame,
                            "gameTitle" to data[position].name,
                        )
                    }
                })
            }
        }
        // Runs right after the request is issued, outside the callback, so it is reached whether
        // or not data comes back.
        root.finishRefresh()
    }

    fun initLoadMore() {
        root.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Example: with currentPage 2 and maxPage 3, page 2 is requested, and currentPage
                // then takes the p the server returns. Once p exceeds max_p, the next attempt only
                // shows the toast.
                if (currentPage <= maxPage) {
                    GameApi.searchGongLue(keywords, currentPage) {
                        p.toString()
                        currentPage = p
                        maxPage = max_p
                        // If no search has produced an adapter yet, nothing is appended, but the
                        // load-more indicator is still finished.
                        adapter?.addData(data)
                        root.finishLoadMore()
                    }

                } else {
                    // Shows a "no more" toast and closes the indicator so the footer does not stay
                    // spinning.
                    AppUtils.showToast("没有更多了")
                    root.finishLoadMore()
                }
            }
        })
    }

    /**
     * 攻略列表adapter
     */
    class GongLueListAdapter(layoutId: Int, beans: ArrayList<GongLueData>) :
        BaseQuickAdapter<GongLueData, BaseViewHolder>(layoutId, beans) {
        override fun convert(holder: BaseViewHolder, item: GongLueData) {
            // The timer view is filled with the formatted name field, not a time.
            holder.setText(R.id.title, item.title)
                .setText(R.id.timer, AppUtils.formatText(item.name))

            Glide.with(context)
                .load(item.image)
                .into(holder.getView<ImageView>(R.id.img_card))
        }
    }

}
