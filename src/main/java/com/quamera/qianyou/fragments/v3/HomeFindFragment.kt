/*
 * Hosts five fixed pages in a ViewPager2 under a TabLayout, each tab with an icon and label from a
 * local list. FiveTabPagerAdapter supplies the pages, and TabLayoutMediator labels each tab by
 * looking up its position in that list.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.core.beans.Tab
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.v3.FiveTabPagerAdapter

import org.jetbrains.anko.find

class HomeFindFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_homefind, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order here must match the page order in FiveTabPagerAdapter, and the adapter must
        // not report more than five items, or tabs[position] would fail.
        val tabs = arrayListOf(
            Tab(R.drawable.ic_homefind_0, "平台推荐"),
            Tab(R.drawable.ic_homefind_1, "游戏新闻"),
            Tab(R.drawable.ic_homefind_2, "游戏攻略"),
            Tab(R.drawable.ic_homefind_3, "新游测评"),
            Tab(R.drawable.ic_homefind_4, "新游快讯")
        )
        val adapter = FiveTabPagerAdapter(this)
        requireView().find<ViewPager2>(R.id.viewpager).adapter = adapter
        requireView().find<ViewPager2>(R.id.viewpager).currentItem = 0

        // attach builds the tabs right away from the adapter's current item count, calling the
        // lambda once per page.
        TabLayoutMediator(
            requireView().find(R.id.tabLayout),
            requireView().find<ViewPager2>(R.id.viewpager)
        ) { tab, position ->
            tab.icon = ContextCompat.getDrawable(requireActivity(), tabs[position].image)
            tab.text = tabs[position].text
        }.attach()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
