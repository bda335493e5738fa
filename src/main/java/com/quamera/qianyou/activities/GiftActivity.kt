/*
 * Shows gift packs in two swipeable tabs with a search box above them. initView gives a ViewPager2
 * a GiftPagerAdapter that makes one GiftItemFragment per position, and links the pager to the
 * TabLayout through TabLayoutMediator with fixed titles. The selected tab is styled by giving it
 * an inflated me_text view. The search key is kept in DanmakuSettings: onCreate clears it,
 * submitting the box stores the typed text, and the close icon clears it again. After each change
 * the same adapter is set on the pager again, so ViewPager2 rebuilds its pages.
 */
package com.quamera.qianyou.activities

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.fragments.v3.GiftItemFragment

class GiftActivity : BaseActivity() {
    /**
     * Holds one stable item id per page, so position 0 maps to 1 and position 1 maps to 2. Its
     * size sets the page count, so titles must have at least as many entries.
     */
    private val ids = arrayListOf<Long>(1,2)
    private fun initView() {
        val pagerAdapter = GiftPagerAdapter(this)
        findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
        findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
        findViewById<ViewPager2>(R.id.viewPager).isSaveEnabled = true
        var titles = arrayListOf("普通礼包","VIP专属礼包")
        TabLayoutMediator(findViewById(R.id.tabLayout), findViewById(R.id.viewPager),GiftTabConfigurator(titles)).attach()
        // The first tab is already selected when the mediator attaches, and the selection listener
        // is only added further down. Its styled view is therefore put on by hand here.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.customView = null
        val me = View.inflate(this, R.layout.me_text, null) as TextView
        me.text = findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.text
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.customView = me
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Clears the old custom view, then shows the tab's own text in a fresh me_text view.
            // onTabUnselected removes that view again so the plain tab returns.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView = null
                val selectedView = View.inflate(this@GiftActivity,R.layout.me_text,null) as TextView
                selectedView.text = tab.text
                tab.customView = selectedView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            // Runs for every editor action and always returns true. Each action is consumed and
            // reloads the pages with the current text.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                DanmakuSettings.setSearchKey(findViewById<EditText>(R.id.etSearch).text.toString())
                // Setting the adapter again, even the same instance, makes ViewPager2 drop its
                // current pages and create them again.
                findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
                return true
            }
        })
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            DanmakuSettings.setSearchKey("")
            findViewById<EditText>(R.id.etSearch).setText("")
            findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift)

        // Clears any key still stored in DanmakuSettings before initView builds the pages.
        DanmakuSettings.setSearchKey("")
        initView()
    }


    private class GiftTabConfigurator(val titles: ArrayList<String>) :
        TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = titles[position]
        }
    }


    private inner class GiftPagerAdapter(context: FragmentActivity) :
        FragmentStateAdapter(context) {
        private val selectedIds  = HashSet<Long>()
        /**
         * Reports only ids whose fragment this adapter has created. ViewPager2 uses this together
         * with getItemId to decide which saved fragments still belong to it.
         */
        override fun containsItem(itemId: Long): Boolean {
            return selectedIds.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            val id = ids[position]
            selectedIds.add(id)
            // The fragment is given its position, not the id recorded just above.
            return GiftItemFragment.newInstance(position)
        }

        override fun getItemCount(): Int {
            return ids.size
        }

        override fun getItemId(position: Int): Long {
            return ids[position]
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
