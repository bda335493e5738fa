/*
 * Hosts two titled tabs in a ViewPager2 backed by TabStateAdapter and linked to a TabLayout by
 * TabLayoutMediator. Showing, hiding or resuming the fragment releases all GSYVideoManager
 * players, and the hidden state is passed to DanmakuSettings. The tab bar is pushed down by the
 * status bar height.
 */
package com.quamera.qianyou.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.atools.util.setMargins
import com.gushenge.core.config.DanmakuSettings
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.TabStateAdapter

class VideoTabFragment : ViewCacheFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // HomeFragment2 sets this flag back to false whenever its pager scrolls.
        DanmakuSettings.setVideoHidden(hidden)
        // Runs on both hide and show, so no player survives a visibility change.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // Resuming also releases players, so the screen comes back with none playing.
        GSYVideoManager.releaseAllVideos()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top margin equals the status bar height, so the tabs sit below it.
        requireView().findViewById<TabLayout>(R.id.tabVideo).apply {
            // 顶部让出状态栏高度
            setMargins(0, ScreenHelper.getStatusBarHeight(requireActivity()), 0, 0)
        }
        val titles = arrayListOf("推荐","关注")
        // The titles list goes to the adapter; the visible labels come from TabTitleConfigurator.
        val adapter = TabStateAdapter(this, titles)
        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            this.adapter = adapter
            currentItem = 0
            // attach keeps tab selection and the current page in step.
            TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabVideo), this, TabTitleConfigurator).attach()
        }
    }
    private object TabTitleConfigurator : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // Position 0 gets the first label and every other position the second, matching the
            // two titles above.
            tab.text = if (position == 0) "推荐" else "关注"
        }
    }
}
