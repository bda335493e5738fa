/*
 * Shows one home tab's list of games, each row with tags and a video preview that plays by itself.
 * The IndexTop given to newInstance supplies the type that loadData sends to
 * GameApi.fetchHomeOthersNew; the callback replaces items and puts a new HomeGameAdapter on the
 * list. Data is fetched on resume while items is empty and on each pull-to-refresh. The scroll
 * listener ties Jzvd playback to scrolling: moving the list releases players, and stopping it
 * starts autoplay among the visible rows. onPause releases all players and onResume lets Jzvd
 * continue.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.IndexTop
import com.quamera.qianyou.MyApplication
import com.quamera.qianyou.R
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.http.bean.HomeOthersNewBeanItem
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.JzvdStdVolumeOpen
import com.quamera.qianyou.utils.MyRecyclerView.XLinearLayoutManager
import com.quamera.qianyou.utils.VideoPlayUtils
import com.quamera.qianyou.utils.loadImageWithAppContext

import kotlinx.android.synthetic.main.fragment_homeothers.*

/**
 * Home others content
 */
class HomeOthersFragment : ViewCacheFragment() {

    companion object {

        @JvmStatic
        fun newInstance(data: IndexTop) = HomeOthersFragment().apply {
            // onCreate reads this back under the same "data" key, so the fragment must be built
            // through newInstance.
            arguments = bundleOf("data" to data)
        }
    }

    private var indexTop: IndexTop? = null
    private var adapter: HomeGameAdapter? = null
    // The scroll listener reads the first and last visible positions from this manager, so it has
    // to be the one that loadData installs on rvOthers.
    var layoutManager = XLinearLayoutManager(context)
    private var items = arrayListOf<HomeOthersNewBeanItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the entry are missing, casting null to the non-null IndexTop throws.
        indexTop = arguments?.getSerializable("data") as IndexTop
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homeothers, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Both onPause and onResume set the same Jzvd display type before acting on players.
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 1
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 1
        Jzvd.goOnPlayOnResume()
        // Only a resume with no data triggers a load; after that, new data comes only from the
        // pull gesture.
        if (items.isEmpty()) {
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**初始化*/
        srlRoot.setOnRefreshListener {
            loadData()
        }
        // The whole list arrives in one response, so load-more is turned off.
        srlRoot.setEnableLoadMore(false)
        srlRoot.setEnableAutoLoadMore(false)
        attachScrollListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadData() {
        // The !! throws when indexTop or its type is null. Inside the callback, this is the
        // fetched list.
        GameApi.fetchHomeOthersNew(indexTop?.type!!) {
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rvOthers?.layoutManager = layoutManager
            items = this
            // Each load builds a new adapter over the new list instead of updating the old one.
            adapter = HomeGameAdapter(R.layout.item_home_recom_game_new2, items)
            rvOthers.adapter = adapter
        }
        srlRoot.finishRefresh()
    }

    private fun attachScrollListener() {
        rvOthers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This is true only when dy is 0. The first shown player starts, unless no row is
                // shown yet or it plays already.
                if (dy == 0 && dy == 0) {
                    // findViewById returns the first view with this id in the list's tree, which
                    // is the first bound row's player.
                    val player = recyclerView.findViewById<View>(R.id.jzvideo_home) as? Jzvd
                    if (player != null && player != Jzvd.CURRENT_JZVD) player.startButton.performClick()
                }
                if (dy != 0) {
                    // While the list moves, the visible range and a 0.2 fraction are passed to
                    // VideoPlayUtils to release players.
                    VideoPlayUtils.releaseVideos(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), .2f)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so autoplay is tried only once scrolling
                // has fully stopped.
                if (newState == 0) {
                    VideoPlayUtils.autoPlayVideo(recyclerView, R.id.jzvideo_home, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
                }
            }
        })
    }


    private inner class HomeGameAdapter(layoutResId: Int, beans: ArrayList<HomeOthersNewBeanItem>) : BaseQuickAdapter<HomeOthersNewBeanItem, BaseViewHolder>(layoutResId, beans) {

        override fun convert(holder: BaseViewHolder, item: HomeOthersNewBeanItem) {
            holder.setText(R.id.game_name, item.name)
            // Example: point "8.5" and type "角色扮演" give "8.5分    角色扮演", with four spaces between
            // the two parts.
            holder.setText(R.id.desc, item.point + "分    " + item.type)
            loadImageWithAppContext(holder.getView(R.id.icon_img), item.icon)
            // Only lists of one to three tags are written. An empty list or one with more than
            // three leaves bq1 to bq3 empty.
            holder.setText(R.id.bq1, "")
            holder.setText(R.id.bq2, "")
            holder.setText(R.id.bq3, "")
            if (item.biaoqian.size == 1) {
                holder.setText(R.id.bq1, item.biaoqian[0])
            } else if (item.biaoqian.size == 2) {
                holder.setText(R.id.bq1, item.biaoqian[0])
                holder.setText(R.id.bq2, item.biaoqian[1])
            } else if (item.biaoqian.size == 3) {
                holder.setText(R.id.bq1, item.biaoqian[0])
                holder.setText(R.id.bq2, item.biaoqian[1])
                holder.setText(R.id.bq3, item.biaoqian[2])
            }
            //点击事件
            holder.getView<LinearLayout>(R.id.game_one).setOnClickListener {
                // The click opens the detail page for this row's game id.
                AppUtils.openGameDetail(this@HomeGameAdapter.context, item.id)
            }

            // The video address is passed through the app's proxy; the !! throws if the adapter
            // has no context or no proxy is returned.
            val proxy = MyApplication.getProxy(context!!)!!
            val url = proxy.getProxyUrl(item.video)
            holder.getView<JzvdStdVolumeOpen>(R.id.jzvideo_home).setUp(url, "", 0)
            loadImageWithAppContext(holder.getView<JzvdStdVolumeOpen>(R.id.jzvideo_home).posterImageView, item.image)
            // Together with the height ratio, this keeps the player frame at 16:9.
            holder.getView<JzvdStdVolumeOpen>(R.id.jzvideo_home).widthRatio = 16
            holder.getView<JzvdStdVolumeOpen>(R.id.jzvideo_home).heightRatio = 9
        }
    }

}
