/*
 * Shows the user's videos in a two-column grid, loaded page by page through a view model, with
 * pull-to-refresh and a load-more footer the user triggers. onViewCreated calls initViews, which
 * sets margins, attaches the list and refresh listener, then calls observeData to subscribe to the
 * view model's list and request a load. Each delivered list is added to videos, which also backs
 * the adapter, so changes to videos must be followed by a notify call.
 */
package com.quamera.qianyou.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.beans.Video
import com.gushenge.core.requests.VideoService
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.VideoAdapter
import com.quamera.qianyou.fragments.viewmodel.VideoRefreshViewModel
import com.quamera.qianyou.utils.AppUtils
import org.jetbrains.anko.dip

class VideoLikeFragment : Fragment() {
    private val videos = arrayListOf<Video>()
    private val adapter = VideoAdapter(R.layout.item_video_attention, videos)
    /**
     * Compared by identity, so only the very same list instance is skipped; a new list with equal
     * contents is still appended.
     */
    private var lastDelivered: ArrayList<Video>? = null


    private val viewModel: VideoRefreshViewModel by viewModels()
    private fun observeData() {
        viewModel.videoLive.observe(viewLifecycleOwner, object : Observer<ArrayList<Video>> {
            override fun onChanged(it: ArrayList<Video>) {
                // A recreated view's observer gets the last cached list again; it is already in videos.
                if (it === lastDelivered) return
                lastDelivered = it
                // When the view model's page counter reads 2 after a delivery, the old items are
                // dropped so that delivery replaces the list; any other page value appends.
                if (viewModel.page == 2) {
                    videos.clear()
                }
                videos.addAll(it)
                adapter.notifyDataSetChanged()
                // Re-arms the footer for the next manual load; together with the next lines it
                // ends both loading indicators whichever action started the request.
                adapter.loadMoreModule!!.loadMoreComplete()
                val srlRoot = requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot)
                srlRoot.isRefreshing = false
            }
        })
        // Runs on every view creation, so a recreated view requests data again even while a cached
        // list is re-delivered and skipped.
        viewModel.loadVideos()

        adapter.loadMoreModule!!.isEnableLoadMore = true
        // With auto-loading off, the next page is requested only through the listener below.
        adapter.loadMoreModule!!.isAutoLoadMore = false

        adapter.loadMoreModule!!.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadVideos()
            }
        })
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.ivQuxiao -> {
                        // The item is captured before the request, so the callback removes that
                        // object rather than whatever sits at this position when the reply
                        // arrives.
                        val video = videos[position]
                        VideoService.request(VideoService.ActionType.QUGUAN, video.id) {
                            videos.remove(video)
                            quickAdapter.notifyDataSetChanged()
                        }
                    }
                    R.id.tvDetail -> {
                        AppUtils.openVideoDetail(this@VideoLikeFragment, videos[position].gid)
                    }
                }
            }
        })
    }


    private fun initViews() {
        val srlRoot = requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot)

        // Top offset is the status bar height plus 44 dp; the other three sides get 12.5 dp each.
        RecyclerViewHelper.setMargins(
            srlRoot, requireActivity().dip(12.5f), ScreenHelper.getStatusBarHeight(requireActivity())+requireActivity().dip(44),
            requireActivity().dip(12.5f), requireActivity().dip(12.5f)
        )
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager =
            object : GridLayoutManager(requireActivity(), 2) {}
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    viewModel.reloadVideos()
                }
            })
        observeData()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_like, container, false)
    }

    /**
     * initViews relies on requireView, so it must run here and not in onCreateView before the view
     * is returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
