/*
 * Shows the welfare page as one RecyclerView of three fixed header rows followed by loaded items,
 * with swipe-to-refresh. loadData runs two requests in a chain and rebuilds the shared list, then
 * redraws. It is called on view creation, on resume, on every hidden/shown change and on swipe.
 * The inner Adapter reads the same beans list and picks a layout and binding by itemType.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.atools.util.setMargins
import com.gushenge.atools.util.setViewHeight
import com.gushenge.core.beans.WealDoing
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.GlobalConsts as GlobalConfig
import com.gushenge.core.requests.WealRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.PointsMallActivity
import com.quamera.qianyou.activities.TaskCenterActivity
import com.quamera.qianyou.activities.deal.DealActivity
import com.quamera.qianyou.adapters.NavAdapter
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.utils.loadImageIfAlive
import kotlinx.android.synthetic.main.fragment_weal_v3.*
import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.support.v4.startActivity

class WealFragment : ViewCacheFragment() {

    /**
     * The adapter holds this same list instance, so edits here reach the screen once
     * notifyDataSetChanged runs.
     */
    private val beans = arrayListOf<WealDoing>()
    private val adapter = Adapter(beans)

    private fun loadData() {
        // The item list is requested only inside the nav callback. In the inner block,
        // `this@getWealNav` is the nav result and `this` is the item list.
        WealRequest.getWealNav {
            WealRequest.getWealDoing {
                // Clearing first keeps repeated loads from stacking duplicate rows. For example, 5
                // loaded items give 8 rows: headers at positions 0–2 and items at positions 3–7.
                beans.clear()
                // fixed rows (types 0-2) come before the loaded items
                beans.add(0, WealDoing(itemType = 0))
                beans.add(1, WealDoing(itemType = 1, nav = this@getWealNav))
                beans.add(2, WealDoing(itemType = 2))
                beans.addAll(this)
                adapter.notifyDataSetChanged()
                // The refresh spinner stops only after both callbacks have run.
                srlRoot.isRefreshing = false
            }
        }
    }

    private fun initViews() {
        // The top margin equals the status bar height, which pushes the title below the status
        // bar.
        tvTitle.setMargins(
            0,
            ScreenHelper.getStatusBarHeight(requireActivity()),
            0,
            0
        )
        // The header background is 156dp plus the status bar height, so it still covers 156dp of
        // visible area under the bar.
        v1.setViewHeight(dip(156) + ScreenHelper.getStatusBarHeight(requireActivity()))
        rvWeal.adapter = adapter
        srlRoot.setOnRefreshListener {
            loadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weal_v3, container, false)
    }

    /**
     * `hidden` is not checked, so data reloads when the fragment is hidden and also when it is
     * shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        loadData()
    }

    override fun onResume() {
        super.onResume()

        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Types 0–2 are the fixed rows that loadData inserts. Type 3 is the only type that binds
     * title, time, image and id from the item.
     */
    private inner class Adapter(beans: ArrayList<WealDoing>) :
        BaseMultiItemQuickAdapter<WealDoing, BaseViewHolder>(beans) {
        init {
            addItemType(0, R.layout.item_weal0)
            addItemType(1, R.layout.item_weal1)
            addItemType(2, R.layout.item_weal2)
            addItemType(3, R.layout.item_weal3)
        }

        override fun convert(holder: BaseViewHolder, item: WealDoing) {
            // Type 2 has no branch here, so its row appears exactly as inflated, with no data
            // bound.
            when (holder.itemViewType) {
                0 -> {
                    holder.getView<TextView>(R.id.tvTask).setOnClickListener {
                        startActivity<TaskCenterActivity>()
                    }

                    holder.getView<TextView>(R.id.tvPointMall).setOnClickListener {
                        startActivity<PointsMallActivity>()
                    }

                    holder.getView<TextView>(R.id.tvDeal).setOnClickListener {
                        startActivity<DealActivity>()
                    }
                }

                1 -> {
                    holder.getView<RecyclerView>(R.id.rvWealFun).run {
                        // A 4-column grid with scrolling turned off in both directions, so this
                        // inner list never scrolls inside the outer RecyclerView. A new layout
                        // manager and NavAdapter are created on each bind.
                        layoutManager = object : GridLayoutManager(requireContext(), 4) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }

                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        }
                        adapter = NavAdapter(R.layout.item_frag_me_function, item.nav)
                    }
                }

                3 -> {
                    holder.setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvTime, "发布时间: ${item.time}")
                    holder.getView<ImageView>(R.id.ivImage).loadImageIfAlive(requireActivity(), item.image)
                    holder.itemView.setOnClickListener {
                        // The article address is GlobalConfig.articleUrl followed by the item's
                        // id. It is passed together with the title under the CoreConfig keys.
                        startActivity<BrowserActivity>(
                            CoreConfig.title to item.title,
                            CoreConfig.url to GlobalConfig.articleUrl.plus(item.id)
                        )
                    }
                }
            }
        }

    }
}
