/*
 * Shows a pull-to-refresh, load-more list of Deal records held by DealViewModel. onActivityCreated
 * gets the view model, wires the close button, title, RecyclerView and SmartRefreshLayout, then
 * observes three LiveData streams. dealList copies each new list into the deals list the adapter
 * was built on. loadState and errorMessage both end any running refresh or load-more animation,
 * and errorMessage also shows a toast and sets an empty view. Pulling down calls viewModel.refresh
 * and pulling up calls viewModel.loadMore.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.beans.Deal
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.DealAdapter
import com.quamera.qianyou.viewmodel.DealViewModel

class DealDynamicFragment : ViewCacheFragment() {

    private lateinit var viewModel: DealViewModel
    /**
     * Shadows the Fragment's own context property and is assigned in onActivityCreated, so reading
     * it before then throws.
     */
    private lateinit var context: Activity
    /**
     * The adapter holds a reference to this exact list, so updates must change its contents in
     * place and never replace it.
     */
    private val deals = ArrayList<Deal>()
    private val adapter = DealAdapter(R.layout.game_detail_deal_item, deals)

    private fun observeViewModel() {
        viewModel.dealList.observe(viewLifecycleOwner) {
            // Treated as a full replace: the emitted list becomes the whole data set, then the
            // adapter redraws every row.
            deals.clear()
            deals.addAll(it)
            adapter.notifyDataSetChanged()
        }

        // The emitted value is ignored, and any emission stops both indicators.
        viewModel.loadState.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.root).apply {
                finishLoadMore()
                finishRefresh()
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
            requireView().findViewById<SmartRefreshLayout>(R.id.root).apply {
                finishLoadMore()
                finishRefresh()
            }
            adapter.setEmptyView(R.layout.empty)
        }
    }

    private fun initViews() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener { context.finish() }

        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = "成交动态"
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@DealDynamicFragment.context)
            adapter = this@DealDynamicFragment.adapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.root).apply {
            // Load-more starts only on an explicit pull-up, not automatically when the list is
            // scrolled to its end.
            setEnableAutoLoadMore(false)
            autoRefresh()
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refresh()
                }

            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMore()
                }

            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the model and its LiveData survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(DealViewModel::class.java)
        context = requireActivity()

        // Must follow the two assignments above, because the close button and the listeners use
        // context and viewModel.
        initViews()

        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_recyclerview, container, false)
    }
}
