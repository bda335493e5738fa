/*
 * Serves a fixed list of fragments as pager pages, taking each page's title from titles at the
 * same index. The page count comes from beans alone, so titles needs at least as many entries or
 * getPageTitle throws.
 */
package com.quamera.qianyou.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
class TabPagerAdapter(manager: FragmentManager, val beans: ArrayList<Fragment>, val titles: ArrayList<String>)
    : FragmentPagerAdapter(manager, 1) {

    override fun getCount(): Int {
        return beans.size
    }

    override fun getItem(position: Int): Fragment {
        return beans[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
