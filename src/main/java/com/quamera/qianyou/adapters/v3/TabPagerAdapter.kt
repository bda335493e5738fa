/*
 * Supplies the fragment for each ViewPager2 tab: position 0 is a SortFragment, positions 1 and 2
 * are GameRankFragment with arguments 0 and 1, and any other position falls back to SortFragment.
 */
package com.quamera.qianyou.adapters.v3

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quamera.qianyou.fragments.SortFragment
import com.quamera.qianyou.fragments.v3.GameRankFragment

class TabPagerAdapter(val context:Fragment, val titles: ArrayList<String>) : FragmentStateAdapter(context) {
    override fun createFragment(position: Int): Fragment {
        return when(position){
            0-> {
               SortFragment()
            }
            1->{
                GameRankFragment.newInstance(0)
            }
            2->{
                GameRankFragment.newInstance(1)
            }
            else ->{
                SortFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        // The size of titles sets how many tabs exist, so positions at or past that size are never
        // created.
        return titles.size
    }
}
