/*
 * Builds the home screen: a header bar (new-notice badge, search, avatar, download and message
 * buttons) above a ViewPager2 whose pages and TabLayout titles come from IndexTop entries parsed
 * from JSON held by DanmakuSettings. Control runs onViewCreated → setupTabs → setupHeader, which
 * refills the shared tops list before the pager adapter and tab titles read it by position. The
 * avatar is fetched asynchronously and reloaded on resume and on every show/hide toggle.
 */
package com.quamera.qianyou.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.beans.IndexTop
import com.gushenge.core.beans.UserInfo
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.UserRequest
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.NoticeRequest
import com.makeramen.roundedimageview.RoundedImageView
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.NoticeActivity
import com.quamera.qianyou.activities.SearchActivity
import com.quamera.qianyou.activities.UserDataActivity
import com.quamera.qianyou.adapters.v3.IndexTopPagerAdapter
import com.quamera.qianyou.download.DownloadAllActivity
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.loadImageIfAlive
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : ViewCacheFragment() {
    /**
     * Holds only entries whose status is true, in JSON order; that order is the page and tab
     * order, and the adapter and the tab titles both index into this same list.
     */
    val tops = ArrayList<IndexTop>()

    /**
     * Fetches user info asynchronously; success loads the returned face image into the avatar, and
     * error falls back to the xbtx drawable. view?. skips the update if the callback arrives after
     * the view is gone.
     */
    private fun loadUserIcon() {
        UserRequest.getUserInfo(object : DealCallback {
            override fun onSuccess(data: Any) {
                (data as UserInfo).let {
                    view?.findViewById<RoundedImageView>(R.id.icon)?.loadImageIfAlive(requireActivity(),it.face)
                }
            }

            override fun onError(e: String) {
                view?.findViewById<RoundedImageView>(R.id.icon)?.setImageResource(R.drawable.xbtx)

            }

        })
    }

    private fun setupHeader() {
        // The callback may arrive after the view is destroyed, hence view?.; the badge is visible
        // only when it reports a new notice.
        NoticeRequest.hasNewNotice {
            view?.findViewById<ArcButton>(R.id.ivHasNotice)?.visibility = if (it) View.VISIBLE else View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.titleBar).run {
            // The title bar gets 44dp plus the status bar height so its content sits below the
            // status bar; e.g. at density 3 with a 72px status bar it becomes 132 + 72 = 204px.
            RecyclerViewHelper.setHeight(this, requireActivity().dip(44)+ RecyclerViewHelper.getStatusBarHeight(requireActivity()))
        }
        requireView().findViewById<LinearLayout>(R.id.search).run {
            setOnClickListener {
                startActivity<SearchActivity>()
            }
        }
        // Clearing first keeps a second run, such as a recreated view on a retained fragment, from
        // duplicating tabs.
        tops.clear()
        loadUserIcon()
        requireView().findViewById<RoundedImageView>(R.id.icon).run {
            setOnClickListener {
                if (AppUtils.checkLogin(this@HomeFragment))
                    startActivity<UserDataActivity>()
            }
        }

        requireView().findViewById<ImageView>(R.id.download).run {
            setOnClickListener {
                startActivity<DownloadAllActivity>()
            }
        }
        requireView().findViewById<ImageView>(R.id.message).run {
            setOnClickListener {
                if (AppUtils.checkLogin(this@HomeFragment))
                    startActivity<NoticeActivity>()
            }
        }
        DanmakuSettings.run {
            val tempTop = com.alibaba.fastjson.JSON.parseArray(getIndexTopJson(), IndexTop::class.java)
            getIndexTopJson()
            for (top in tempTop) {
                // Entries with status false never become tabs.
                if (top.status) {
                    tops.add(top)
                }
            }
            // Exactly two enabled tabs hides the download icon; any other count, including zero,
            // shows it.
            if (tops.size == 2) {
                requireView().findViewById<ImageView>(R.id.download).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.download).visibility = View.VISIBLE
            }
        }
    }

    private fun setupTabs() {
        // Must run before the adapter is built, because it fills tops, which the adapter and
        // onConfigureTab read.
        setupHeader()
        //创建适配器
        val pagerAdapter = IndexTopPagerAdapter(this, tops)
        //设置ViewPager相关属性
        requireView().findViewById<ViewPager2>(R.id.viewpager).run {
            adapter = pagerAdapter
            currentItem = 0
        }

        requireView().findViewById<TabLayout>(R.id.tabLayout).run {
            // The mediator is attached (attach()) before the custom view is set on tab 0. Tabs exist
            // only after attaching, so getTabAt(0) would be null earlier.
            TabLayoutMediator(this, requireView().findViewById<ViewPager2>(R.id.viewpager), object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // position indexes tops, the same list the adapter received, so titles line up
                    // with pages.
                    tab.setText(tops[position].name)
                    tops[position].name
                }
            }).attach()
            // The listener below is added after attach, so the initial selection of tab 0 never
            // reaches onTabSelected; its custom view is set here by hand.
            val tabOne = View.inflate(requireContext(), R.layout.tab_text_home, null) as TextView
            tabOne.text = getTabAt(0)?.text
            getTabAt(0)?.setCustomView(tabOne)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Each selection inflates a fresh TextView copying the tab's text and plays
                    // the scale animation; fillAfter keeps the scaled end state on screen.
                    val tabOne = View.inflate(requireContext(), R.layout.tab_text_home, null) as TextView
                    tabOne.text = tab?.text
                    tab?.setCustomView(tabOne)
                    val anim: Animation = AnimationUtils.loadAnimation(this@HomeFragment.context, R.anim.scale)
                    anim.fillAfter = true
                    anim.fillBefore = true
                    tabOne.startAnimation(anim)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Clearing the custom view returns the tab to default rendering, so only the
                    // selected tab carries the animated custom view.
                    tab?.setCustomView(null)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_home, container, false
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Refreshes the avatar whenever visibility toggles, shown or hidden, and calls Jzvd.releaseAllVideos() to
        // handle the video player.
        loadUserIcon()
        Jzvd.releaseAllVideos()
    }

    /**
     * Reloads the avatar on each resume, e.g. after returning from UserDataActivity.
     */
    override fun onResume() {
        super.onResume()
        loadUserIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because setupTabs and setupHeader use
        // requireView().
        setupTabs()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
