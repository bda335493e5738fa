/*
 * Pages through a growing list of videos in a ViewPager2 and fetches batches from
 * VideoListViewModel. onViewCreated first builds the adapter over the shared `videos` list, then
 * requests a load and observes videoLive. Each new batch is appended to that list and the adapter
 * is notified. Landing on the last page asks the view model for more.
 */
package com.quamera.qianyou.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.gushenge.core.beans.Video
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.VideoPagerAdapter
import com.quamera.qianyou.fragments.viewmodel.VideoListViewModel

class HomeFragment2() : Fragment() {
    /**
     * Same list instance the adapter shows; it is only appended to here, never cleared.
     */
    val videos = mutableListOf<Video>()
    private lateinit var mPagerAdapter: VideoPagerAdapter
    private var pageTitle: String = ""
    /**
     * Reference to the batch most recently appended; the identity check below compares against it.
     */
    private var lastBatch: List<Video>? = null
    val viewModel by viewModels<VideoListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_base, container, false)
    }


    private fun observeVideos(){
        // The load is only requested here; its result arrives later through videoLive.
        viewModel.loadVideos()
        viewModel.videoLive.observe(viewLifecycleOwner) { list ->
                if (list === lastBatch) return@observe
                lastBatch = list
                videos.addAll(list)
                mPagerAdapter.notifyDataSetChanged()
        }
    }


    private fun setupPager(){
        // The adapter receives the list itself, so addAll on `videos` plus a notify is enough to
        // show new pages.
        mPagerAdapter = VideoPagerAdapter(this, videos)
        requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter = mPagerAdapter
        requireView().findViewById<ViewPager2>(R.id.viewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Any scroll movement marks video as not hidden in DanmakuSettings, undoing a
                // hidden flag set elsewhere.
                DanmakuSettings.setVideoHidden(false)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With 10 videos, selecting position 9 triggers a load; with an empty list size -
                // 1 is -1, which no position matches.
                if (position == videos.size - 1){
                    viewModel.loadVideos()
                    mPagerAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeVideos, because the observer uses the lateinit mPagerAdapter.
        setupPager()
        observeVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
