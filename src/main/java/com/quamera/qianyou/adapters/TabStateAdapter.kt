/*
 * Builds pages for a ViewPager2: page 0 is a new HomeFragment2, and every other position is a new
 * VideoLikeFragment. The page count is the number of titles, so titles decides how many video
 * pages appear.
 */
package com.quamera.qianyou.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quamera.qianyou.fragments.HomeFragment2
import com.quamera.qianyou.fragments.VideoLikeFragment

class TabStateAdapter(val context: Fragment, val titles: ArrayList<String>)
    : FragmentStateAdapter(context) {
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> return HomeFragment2()
        }
        return VideoLikeFragment()
    }
}
