package com.quamera.qianyou.homelists

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.AppRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.HomeContentActivity
import com.quamera.qianyou.activities.SaveAppConfig
import com.quamera.qianyou.fragments.HomeFragment
import com.quamera.qianyou.fragments.v3.GameFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The game-finding jobs (J30-J38), each the way a user goes from the home or games tab. */
@RunWith(RobolectricTestRunner::class)
class HomeListsJobsTest {
    @Before
    fun setUp() = TestServer.start()

    /** [fragment] in a plain activity, as the main screen hosts its tabs. */
    private fun host(fragment: Fragment): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }

    /** Waits for [condition] while the app's clock runs (the refresh layouts animate before they load). */
    private fun waitFor(condition: () -> Boolean) = TestServer.idleUntil {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); condition()
    }

    /** Lays [list] out and returns the texts of view [id] in its rows. */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
    }

    private fun started(activity: FragmentActivity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun browseGamesByCategory() {
        val games = host(GameFragment())
        waitFor { games.findViewById<RecyclerView>(R.id.right) != null }
        val sorts = games.findViewById<RecyclerView>(R.id.sort_recyclerview)
        val right = games.findViewById<RecyclerView>(R.id.right)
        waitFor { texts(right, R.id.tvName) == listOf("仙途传说", "三国卡牌") }
        waitFor { texts(sorts, R.id.text).size == 3 }
        sorts.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { texts(right, R.id.tvName) == listOf("消消乐园") }
        right.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("com.quamera.qianyou.activities.GameDetailActivity", started(games))
        assertEquals("3", DanmakuSettings.gid)
    }

    @Test
    fun readTheHotGamesRanking() {
        val games = host(GameFragment())
        games.findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(1, false)
        waitFor { games.findViewById<RecyclerView>(R.id.recyclerView) != null }
        val ranks = games.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { texts(ranks, R.id.name) == listOf("仙途传说", "仙剑奇缘") }
        assertEquals(listOf("查看", "查看"), texts(ranks, R.id.start))
        ranks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("21", DanmakuSettings.gid)
    }

    @Test
    fun theRecommendedHomeFeedOpensAThemedCollection() {
        AppRequest.getAppConfig(SaveAppConfig) // the home tabs, as the splash stores them
        TestServer.idleUntil { DanmakuSettings.getIndexTopJson() != "[]" }
        val home = host(HomeFragment())
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("发现", "推荐", "群聊"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        waitFor { tabs.width > 0 } // laid out, as the user sees it
        tabs.getTabAt(1)!!.select()
        waitFor { home.findViewById<RecyclerView>(R.id.rvRecomNew)?.adapter?.itemCount == 15 }
        val feed = home.findViewById<RecyclerView>(R.id.rvRecomNew)
        waitFor { texts(feed, R.id.game_title).firstOrNull() == "今日推荐" }
        val fuli = feed.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.banner_recycler)
        fuli.scrollToPosition(1)
        waitFor { texts(fuli, R.id.top_name).contains("GM特权") }
        fuli.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(HomeContentActivity::class.java.name, next.component!!.className)
        assertEquals("8", next.getStringExtra("type"))
    }

    @Test
    fun aThemedCollectionListsItsGames() {
        val page = Robolectric.buildActivity(HomeContentActivity::class.java,
            Intent().putExtra("type", "8").putExtra("title", "GM特权")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.game_recyclerview)
        waitFor { list.adapter != null }
        assertEquals("上线即送GM权限，满级满V畅玩", page.findViewById<TextView>(R.id.title_content).text.toString())
        assertEquals(listOf("仙途传说", "仙剑奇缘"), texts(list, R.id.tvName))
        assertEquals(listOf("1280人在玩", "860人在玩"), texts(list, R.id.tvGameNum))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("21", DanmakuSettings.gid)
    }
}
