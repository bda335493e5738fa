/*
 * Supplies a ViewPager2 with exactly five pages, each a NewsFragment created from its page index,
 * hosted by the given Fragment.
 */
package com.quamera.qianyou.adapters.v3

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quamera.qianyou.fragments.v3.NewsFragment

class FiveTabPagerAdapter(context: Fragment) : FragmentStateAdapter(context) {

    val fragment = context

    override fun getItemCount(): Int {
        return 5
    }

    override fun createFragment(position: Int): Fragment {
        return NewsFragment.newInstance(position)
    }
}
