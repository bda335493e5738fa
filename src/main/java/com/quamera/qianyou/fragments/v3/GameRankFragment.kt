/*
 * Shows a ranked game list as swipeable pages, with one tab for each sort category fetched from
 * the server. Each time the view is created or the fragment resumes, loadSorts requests the
 * categories. It then removes the previous mediator, tab listener and page callback and installs
 * fresh ones around a new GameRankBottomAdapter. Tab highlighting is done by hand: each tab's
 * R.id.text is reset to grey and the selected one gets the primary colour.
 */
package com.quamera.qianyou.fragments.v3

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.atools.ui.AutoHeightImage
import com.gushenge.core.beans.Sort
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.SortRequest as _Sort
import com.quamera.qianyou.R
import com.quamera.qianyou.adapters.v3.GameRankBottomAdapter
import com.quamera.qianyou.fragments.ViewCacheFragment
import com.quamera.qianyou.uis.RankTabFactory
import com.quamera.qianyou.utils.toast

import org.jetbrains.anko.find
import org.jetbrains.anko.textColor

class GameRankFragment : ViewCacheFragment() {

    /**
     * Read from arguments in onCreate; it chooses the header image and is passed to each page
     * adapter.
     */
    private var position = 0
    private var sorts = arrayListOf<Sort>()
    /**
     * These three are kept only so the next successful load can detach or unregister them first;
     * otherwise each reload would stack another listener and callback on the same views.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabListener: TabLayout.OnTabSelectedListener? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    private fun loadSorts() {
        _Sort.getSorts(object : DealCallback {
            override fun onSuccess(lists: Any) {
                // The response can arrive after the view is destroyed, when requireView would
                // throw, so a missing view ends the callback.
                if (this@GameRankFragment.view == null) return
                tabMediator?.detach()
                tabListener?.let { requireView().find<TabLayout>(R.id.tabLayout).removeOnTabSelectedListener(it) }
                pageCallback?.let { requireView().find<ViewPager2>(R.id.viewpager).unregisterOnPageChangeCallback(it) }
                val list = lists as ArrayList<Sort>
                sorts.clear()
                sorts.addAll(lists)
                val adapter = GameRankBottomAdapter(R.layout.recyclerview, list, position)
                requireView().find<ViewPager2>(R.id.viewpager).adapter = adapter
                // Every reload returns to the first page, which is why position 0 is the tab given
                // the highlighted style below while all others start grey.
                requireView().find<ViewPager2>(R.id.viewpager).currentItem = 0
                requireView().find<ViewPager2>(R.id.viewpager).offscreenPageLimit = 1
                val mediator = TabLayoutMediator(
                    requireView().find(R.id.tabLayout),
                    requireView().find<ViewPager2>(R.id.viewpager)
                ) { tab, position ->
                    tab.text = list[position].name
                    if (position == 0) {
                        tab.customView = RankTabFactory.createTabView2(requireContext(), position, sorts)
                        tab.customView?.find<TextView>(R.id.text)?.run {
                            setBackgroundResource(R.drawable.bg_border_radius_default)
                            textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                        }
                    } else {
                        tab.customView = RankTabFactory.createTabView2(requireContext(), position, sorts)
                        tab.customView?.find<TextView>(R.id.text)?.run {
                            setBackgroundResource(R.drawable.bg_border_radius_cccccc)
                            textColor = Color.parseColor("#888888")
                        }
                    }
                }
                styleUnselectedTabs()
                mediator.attach()
                tabMediator = mediator
                // On each selection every tab is first reset to grey, so only the newly selected
                // tab ends up highlighted and no unselect handling is needed.
                requireView().find<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        styleUnselectedTabs()
                        styleSelectedTab(tab)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }

                }.also { tabListener = it })

                requireView().find<ViewPager2>(R.id.viewpager)
                    .registerOnPageChangeCallback(GameRankPageCallback(adapter).also { pageCallback = it })

            }

            override fun onError(error: String) {
                error.toast()
            }

        })
    }

    /**
     * Finds R.id.text inside the tab's view, which holds the custom view from RankTabFactory; a
     * null tab or missing view changes nothing.
     */
    private fun styleSelectedTab(tab: TabLayout.Tab?) {
        tab?.view?.find<TextView>(R.id.text)?.apply {
            setBackgroundResource(R.drawable.bg_border_radius_default)
            textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        }
    }

    private fun styleUnselectedTabs() {
        // Loops over sorts.size because the tabs are built one per sort; getTabAt returns null
        // past the last tab, and the safe calls skip it.
        for (i in 0 until sorts.size) {
            requireView().find<TabLayout>(R.id.tabLayout)?.getTabAt(i)?.view?.find<TextView>(R.id.text)
                ?.apply {
                    setBackgroundResource(R.drawable.bg_border_radius_cccccc)
                    textColor = Color.parseColor("#888888")
                }
        }
    }


    companion object {

        /**
         * Position is stored in the arguments so onCreate can read it back, including when the
         * system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(position: Int) =
            GameRankFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gamerank, container, false)
    }

    /**
     * Reloads on every resume; on first display this follows the load from onViewCreated, so two
     * requests run and whichever succeeds last builds the tabs.
     */
    override fun onResume() {
        super.onResume()
        loadSorts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().find<AutoHeightImage>(R.id.ivTop).setImageResource(if (position == 0) R.drawable.ic_reyou else R.drawable.ic_xinyou)
        loadSorts()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
