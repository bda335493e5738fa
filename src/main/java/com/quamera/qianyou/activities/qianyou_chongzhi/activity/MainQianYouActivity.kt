/*
 * Hosts the app's main screen, where five tab fragments share one content container and only one
 * is visible at a time. Buttons in the layout and the bottom navigation bar both call showFragment
 * with an index. showFragment hides every fragment created so far, then adds the chosen one on
 * first use or shows it again, all in one transaction. The fragment fields are the shared state:
 * onCreate refills them from the fragment manager before initView opens the default tab, index 4.
 * onNewIntent lets a caller switch tabs by passing a pageIndex extra.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout

import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gushenge.atools.util.ScreenHelper
import com.gushenge.core.requests.AppRequest as AntiCheatManager
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.activities.qianyou.ui.fragment.HomeFragment
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.ArtsYhsyFragment
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.HomeRXFragment
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.MeNewShouYouFragment
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.SortNewFragment
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.data.local.cache.CityCache
import com.quamera.qianyou.http.bean.GameLeftBean
import com.quamera.qianyou.uis.showPactView
import com.quamera.qianyou.utils.AppUtils

class MainQianYouActivity : BaseActivity() {
    /**
     * Public and replaced by the result of fetchGameLeft in initView; until that callback runs it
     * holds a default-constructed bean.
     */
    var gameLeftBean: GameLeftBean = GameLeftBean()
    private var artsFragment: ArtsYhsyFragment? = null
    private var collectFragment: ArtsYhsyFragment? = null
    private var sortFragment: SortNewFragment? = null
    private var homeRxFragment: HomeRXFragment? = null

    private var meFragment: MeNewShouYouFragment? = null


    private var homeFragment: HomeFragment? = null
    private var createdAt: Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_qianyou)
        // After recreation the fragment manager already holds the fragments it restored. Binding
        // them here keeps showFragment from adding a second copy of a tab and lets hideFragments
        // hide the restored ones.
        for (f in supportFragmentManager.fragments) when (f) {
            is HomeFragment -> homeFragment = f
            is ArtsYhsyFragment -> artsFragment = f
            is SortNewFragment -> sortFragment = f
            is MeNewShouYouFragment -> meFragment = f
            is HomeRXFragment -> homeRxFragment = f
        }

        /**  获取地址选择json数据*/
        loadCityData()
        initView()
        // Passes a fixed string and an empty callback, so nothing in this activity depends on the
        // call's result.
        AntiCheatManager.verify("KQ50owe4er0RE5XZTd5vQQ==") {

        }
        AppUtils.initialize(this, "coid")

    }


    /**
     * Requests the city data and caches it. When the response has null data the method calls
     * itself again, so it keeps requesting until data arrives, with no delay or limit between
     * attempts.
     */
    private fun loadCityData() {
        GameApi.fetchTestData {
            // 没有数据时重新请求
            if (result.data != null) {
                CityCache.saveCityData(result.data)
            } else {
                loadCityData()
            }
        }

    }


    /**
     * Hides each tab fragment that has been created, whichever tab is being opened, so
     * showFragment only has to show or add the target afterwards; fields still null are skipped.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        artsFragment?.let {
            transaction.hide(it)
        }

        collectFragment?.let {
            transaction.hide(it)
        }


        homeFragment?.let {
            transaction.hide(it)
        }

        sortFragment?.let {
            transaction.hide(it)
        }

        meFragment?.let {
            transaction.hide(it)
        }

        // Hiding a fragment does not change its lifecycle state, so onPause is called by hand
        // before the hide.
        homeRxFragment?.let {
            it.onPause()
            transaction.hide(it)
        }

        meFragment?.let {
            transaction.hide(it)
        }

    }

    /**
     * Public entry to the index 4 tab, the same one initView opens first and the home button
     * selects.
     */
    fun showHomePage() {
        showFragment(4)
    }

    /**
     * Index map: 0 HomeFragment, 1 ArtsYhsyFragment, 2 SortNewFragment, 3 MeNewShouYouFragment, 4
     * HomeRXFragment. Each branch applies the same status bar style and white bars, then adds its
     * fragment into R.id.content on first use or shows the kept instance. An index outside 0..4
     * matches no branch, so the commit only hides everything; for example, showFragment(-1) leaves
     * the content area empty.
     */
    private fun showFragment(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()

        hideFragments(transaction)
        when (index) {
            0 -> {
                ScreenHelper.setStatusBarStyle(this@MainQianYouActivity, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.setNavigationBarColor(Color.WHITE)
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    transaction.add(R.id.content, homeFragment!!)
                } else
                    transaction.show(homeFragment!!)
            }
            1 -> {
                ScreenHelper.setStatusBarStyle(this@MainQianYouActivity, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.setNavigationBarColor(Color.WHITE)
                if (artsFragment == null) {
                    // Created with argument 1, and the instance is kept so later visits reuse it
                    // instead of creating another.
                    artsFragment = ArtsYhsyFragment.newInstance(1)
                    artsFragment?.let { transaction.add(R.id.content, it) }
                } else
                    transaction.show(artsFragment!!)
            }
            2 -> {
                ScreenHelper.setStatusBarStyle(this@MainQianYouActivity, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.setNavigationBarColor(Color.WHITE)
                if (sortFragment == null) {
                    sortFragment = SortNewFragment()
                    transaction.add(R.id.content, sortFragment!!)
                } else
                    transaction.show(sortFragment!!)
            }


            3 -> {
                ScreenHelper.setStatusBarStyle(this@MainQianYouActivity, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.setNavigationBarColor(Color.WHITE)
                if (meFragment == null) {
                    meFragment = MeNewShouYouFragment()
                    transaction.add(R.id.content, meFragment!!)
                } else
                    transaction.show(meFragment!!)


            }

            4 -> {
                ScreenHelper.setStatusBarStyle(this@MainQianYouActivity, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.setNavigationBarColor(Color.WHITE)
                // Like the other tabs, the HomeRXFragment is created once and reused; hideFragments
                // paused it directly, so it is resumed directly when shown again.
                if (homeRxFragment == null) {
                    homeRxFragment = HomeRXFragment()
                    transaction.add(R.id.content, homeRxFragment!!)
                } else {
                    homeRxFragment!!.onResume()
                    transaction.show(homeRxFragment!!)
                }

            }
        }
        // The hides and the add or show are committed together, so the switch takes effect as a
        // single step.
        transaction.commit()
    }

    private fun initView() {

        // Asynchronous: gameLeftBean keeps its default until this callback sets it to the returned
        // bean.
        GameApi.fetchGameLeft {
            gameLeftBean = this
        }
        findViewById<LinearLayout>(R.id.tribalButton)?.setOnClickListener { showFragment(0) }

        findViewById<LinearLayout>(R.id.homebtn)?.setOnClickListener { showFragment(4) }

        findViewById<LinearLayout>(R.id.gift_btn)?.setOnClickListener { showFragment(2) }
        findViewById<LinearLayout>(R.id.goto_collent)?.setOnClickListener { showFragment(1) }
        findViewById<LinearLayout>(R.id.service_chat)?.setOnClickListener { showFragment(3) }

        // Opens index 4 at startup. The bottom navigation listener below has no item for this
        // index, so it is reached only through homebtn or showHomePage.
        showFragment(4)

        // 底部主页面切换
        findViewById<BottomNavigationView>(R.id.navigation)?.itemIconTintList = null
        // A null tint list lets the menu icons keep their own colours. Selecting an item maps its
        // id to a tab index. Returning true marks the item selected, even for ids not in the map,
        // which leave the current tab in place.
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.sort -> showFragment(2)
                    R.id.video -> showFragment(1)
                    R.id.function -> showFragment(0)
                    R.id.me -> showFragment(3)
                }
                return true
            }
        })

        showPactView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**  屏蔽返回键 */
    override fun onBackPressed() {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra or a null intent gives 5, which the check below ignores. Only indices
        // under 4 switch tabs, so pageIndex 2 opens the sort tab, while pageIndex 4 is ignored and
        // the current tab stays.
        val index = intent?.getIntExtra("pageIndex", 5) ?: 5
        if (index < 4) {
            showFragment(index)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }


    class BroadcastReceiverOne : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }

    }
}
