/*
 * Shows the YuYue list in a SwipeRefreshLayout and lets the user mark a game from its row.
 * loadData fills the shared items list from YuYueRequest and notifies the adapter built over that
 * same list. It runs once when the view is created and again on each pull. Rows are data-bound and
 * carry a horizontal tag strip.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.YuYue
import com.gushenge.core.requests.YuYueRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TagColorAdapter
import com.quamera.qianyou.databinding.ItemGameYuyueBinding

class GameYuYueFragment : Fragment() {

    private val items = ArrayList<YuYue>()
    /**
     * Declared after items because property initializers run in order; the adapter wraps this same
     * list, so loadData changes it in place.
     */
    private val adapter = YuYueAdapter(R.layout.item_game_yuyue, items)

    private fun loadData() {
        YuYueRequest.getYuYueList {
            items.clear()
            it.forEach { temp -> 
                items.add(temp)
            }
            adapter.notifyDataSetChanged()
        }

        // The spinner is turned off right after the request is issued, not in its callback, so it
        // does not wait for the list unless the request calls back synchronously.
        requireView().findViewById<SwipeRefreshLayout>(R.id.root).apply {
            isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gameyuyue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter = this@GameYuYueFragment.adapter
        }

        loadData()

        requireView().findViewById<SwipeRefreshLayout>(R.id.root).apply {
            setOnRefreshListener {
                loadData()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class YuYueAdapter(layoutId: Int, beans: java.util.ArrayList<YuYue>) :
        BaseQuickAdapter<YuYue, BaseViewHolder>(layoutId, beans) {

        override fun convert(holder: BaseViewHolder, item: YuYue) {
            (holder.getBinding<ItemGameYuyueBinding>())?.apply {
                setItem(item)
                setPosition(holder.getAdapterPosition())
            }

            var recyclerView = holder.getView<RecyclerView>(R.id.bq)
            var tvDetail = holder.getView<TextView>(R.id.tvDetail)


            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A new tag adapter is built on every bind, because row views are reused for other
            // items.
            recyclerView.adapter = TagColorAdapter(R.layout.bq_item, item.biaoqian)

            tvDetail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Taps on rows already marked do nothing. Otherwise the flag is set only after
                    // the request calls back, and the whole list is redrawn.
                    if (!item.is_yuyue) {

                        YuYueRequest.yuYueGame(item.id) {
                            // The tapped game itself is marked, whichever row shows it now.
                            item.is_yuyue = true
                            notifyDataSetChanged()
                        }
                    }
                }

            })
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // Attaches a data binding to each new row so getBinding in convert finds it; without
            // one, convert skips setItem and setPosition.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }
    }

}
