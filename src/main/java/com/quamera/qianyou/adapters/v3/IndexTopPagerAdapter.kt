/*
 * Builds one home-screen page per IndexTop entry, and the entry's type decides which fragment
 * fills each page.
 */
package com.quamera.qianyou.adapters.v3

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gushenge.core.beans.IndexTop
import com.quamera.qianyou.fragments.v3.GroupChatFragment
import com.quamera.qianyou.fragments.v3.HomeFindFragment
import com.quamera.qianyou.fragments.v3.HomeOthersFragment
import com.quamera.qianyou.fragments.v3.HomeRecomNewFragment

class IndexTopPagerAdapter(context: Fragment, val titles: ArrayList<IndexTop>) : FragmentStateAdapter(context) {

    val fragment = context

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        // Types 0, 1 and 5 get fixed fragments that take no arguments. Any other type, for example
        // 3, gets a HomeOthersFragment built from the entry itself.
        return when (titles[position].type) {
            0->HomeFindFragment()
            1->HomeRecomNewFragment()
            5->GroupChatFragment()
            else ->HomeOthersFragment.newInstance(titles[position])
        }
    }
}
