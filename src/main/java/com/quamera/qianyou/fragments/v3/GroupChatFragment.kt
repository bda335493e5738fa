/*
 * Shows a recommended group-chat list above a tabbed pager of group-chat categories, all loaded
 * again on each resume. The recycler is bound to its adapter once the view exists. onResume then
 * makes two chained requests: the first refills the recommended list, and only its callback starts
 * the category request that builds the pager, the tabs and the tab styling. Because this runs on
 * every resume, the tab mediator and tab-selected listener are kept in fields so the previous ones
 * can be detached before new ones are attached.
 */
package com.quamera.qianyou.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.core.beans.GroupChatItem
import com.gushenge.core.requests.GroupChatRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.v3.GroupChatAdapter
import com.quamera.qianyou.adapters.v3.HomeGroupChatBottomAdapter

class GroupChatFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homegroupchat, container, false)
    }

    /**
     * Backing list handed to groupChatAdapter, so clearing it here empties the data the adapter
     * shows.
     */
    private val groupChatItems = ArrayList<GroupChatItem>()
    private val groupChatAdapter = GroupChatAdapter(R.layout.item_groupchat, groupChatItems)
    /**
     * Kept across resumes so the mediator from the previous resume can be detached before a new
     * one links the same TabLayout and ViewPager2.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Kept so the listener added on the previous resume can be removed; otherwise each resume
     * would add another one and every tab change would run all of them.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rvTuijian = requireView().findViewById<RecyclerView>(R.id.rvTuijian)
        rvTuijian.adapter = groupChatAdapter

    }

    override fun onResume() {
        super.onResume()

        // The category request is nested in this callback, so the pager and tabs are built only
        // after the recommended list has arrived.
        GroupChatRequest.getGroupChats(0, 1) { _, _, list, tuijian ->
            groupChatItems.clear()
            groupChatAdapter.addData(tuijian)

            GroupChatRequest.getGroupChatSorts { sorts ->

                val adapter = HomeGroupChatBottomAdapter(R.layout.recyclerview, sorts)
                val viewPager2 = requireView().findViewById<ViewPager2>(R.id.viewPager)
                viewPager2.adapter = adapter

                // Resets the pager to the first category, which matches tab 0 getting the
                // selected-style custom view below.
                requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0)
                val tableLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
                // Detached before a new mediator is created, since the old one is still bound to
                // the same TabLayout and ViewPager2.
                tabLayoutMediator?.detach()
                tabLayoutMediator = TabLayoutMediator(tableLayout, viewPager2) { tab, position ->
                    tab.setText(sorts[position].name)
                }.also { it.attach() }

                // Tab 0 starts selected without firing onTabSelected, so its selected-style custom
                // view is set here by hand.
                val view = View.inflate(requireContext(), R.layout.tab_text, null) as TextView
                view.text = tableLayout.getTabAt(0)?.text
                tableLayout.getTabAt(0)?.setCustomView(view)
                tabSelectedListener?.let { tableLayout.removeOnTabSelectedListener(it) }
                val listener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val view =
                            View.inflate(requireContext(), R.layout.tab_text, null) as TextView
                        view.text = tab?.text
                        tab?.setCustomView(view)
                    }

                    // Removing the custom view puts the tab back to its default text look, so only
                    // the selected tab shows the tab_text layout.
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.setCustomView(null)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}

                }
                tabSelectedListener = listener
                tableLayout.addOnTabSelectedListener(listener)
            }
        }
    }
}
