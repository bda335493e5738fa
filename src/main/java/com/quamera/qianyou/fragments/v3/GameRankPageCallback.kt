/*
 * Page-change callback that asks the rank adapter to rebind the newly selected page, except the
 * first page, which is left untouched.
 */
package com.quamera.qianyou.fragments.v3

import androidx.viewpager2.widget.ViewPager2

import com.quamera.qianyou.adapters.v3.GameRankBottomAdapter

class GameRankPageCallback(private val adapter: GameRankBottomAdapter) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position != 0) {
            adapter.notifyItemChanged(position)
        }
    }
}
