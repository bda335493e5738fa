/*
 * Gives ViewPager2 one VideoPlayFragment per video, built with newInstance from the video at that
 * position. The page count is the list size.
 */
package com.quamera.qianyou.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gushenge.core.beans.Video
import com.quamera.qianyou.fragments.VideoPlayFragment

class VideoPagerAdapter(
    fragment: Fragment,
    private val list: List<Video>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return VideoPlayFragment.newInstance(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
