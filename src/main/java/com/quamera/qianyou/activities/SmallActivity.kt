/*
 * Shows Small entries and other nodes in a pull-to-refresh list, and builds the whole screen in
 * code instead of from one layout file. onCreate calls initView, which puts a title bar, an
 * inflated header row and a SwipeRefreshLayout wrapping a RecyclerView into a vertical layout.
 * initView also stores the refresh layout and the list in the lateinit fields root and
 * recyclerView. loadData reads both fields, so it can only run after initView; its two callers are
 * onResume and the pull gesture. Results from UserApi.PasswordApi.getSmallList go into the nested
 * SmallAdapter, which picks a row type for each node.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.Small
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.UserApi
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.small.SmallGroupProvider
import com.quamera.qianyou.adapters.small.SmallProvider
import com.quamera.qianyou.uis.TitleBar
import kotlinx.android.synthetic.main.activity_small_title.*
import org.jetbrains.anko._LinearLayout

class SmallActivity : BaseActivity() {
    private val adapter = SmallAdapter()

    private fun loadData() {
        // The spinner is switched on here too, so a load started from onResume shows progress, not
        // only a pull gesture; both callbacks switch it off again.
        root.isRefreshing = true
        UserApi.PasswordApi.getSmallList(object : DealCallback {
            override fun onSuccess(bean: Any) {
                recyclerView.run {
                    // The layout manager and adapter are attached again on every successful load,
                    // and setList then replaces the whole list instead of appending to it.
                    layoutManager = LinearLayoutManager(this@SmallActivity)
                    adapter = this@SmallActivity.adapter
                    // The callback's result is taken to be the full node list for this adapter,
                    // holding both Small entries and other nodes.
                    this@SmallActivity.adapter.setList(bean as MutableList<BaseNode>)
                }
                root.isRefreshing = false
            }

            override fun onError(error: String) {
                Toast.makeText(this@SmallActivity, error, Toast.LENGTH_SHORT).show()
                root.isRefreshing = false
            }
        })
    }

    private fun setupTitles() {
        // Fills the three header cells inflated from activity_small_title; it must run after
        // setContentView so the synthetic view lookups can find them.
        tvTime.text = "小号名字"
        tvPoint.text = "注册时间"
        tvSummary.text = "操作"
    }

    lateinit var root: SwipeRefreshLayout

    // Reloads the list when the user pulls to refresh
    private class RefreshListener(
            private val layout: _LinearLayout,
            private val activity: SmallActivity,
    ) : SwipeRefreshLayout.OnRefreshListener {
        /**
         * Calls back into the activity, so a pull runs exactly the same load as onResume.
         */
        override fun onRefresh() {
            activity.loadData()
        }
    }


    private fun initView() {
        _LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            TitleBar("小号管理").createView(this, this@SmallActivity)
            // Inflated with attachToRoot false and then added by hand, so the header row sits
            // between the title bar and the list.
            LayoutInflater.from(context).inflate(R.layout.activity_small_title, this, false).also {
                addView(it)
            }
            val linearLayout = this
            SwipeRefreshLayout(context).apply {
                val onRefreshListener = RefreshListener(linearLayout, this@SmallActivity)
                setOnRefreshListener(onRefreshListener)
                val swipeLayout = this
                RecyclerView(context).apply {
                    swipeLayout.addView(this)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    recyclerView = this
                }
                linearLayout.addView(this)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // root and recyclerView are only assigned here, and loadData dereferences both, so
                // any call before initView would throw.
                root = this
            }

            setContentView(this)
        }
        setupTitles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes to the foreground, including the first time right
        // after onCreate.
        loadData()
    }

    lateinit var recyclerView: RecyclerView

    private inner class SmallAdapter : BaseNodeAdapter() {
        /**
         * BaseNodeAdapter matches each provider to the item type that getItemType returns for a
         * node.
         */
        init {
            addItemProvider(SmallProvider())
            addItemProvider(SmallGroupProvider())
        }

        // Small entries use view type 0, all other nodes 1
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return if (data[position] is Small) 0 else 1
        }
    }
}
