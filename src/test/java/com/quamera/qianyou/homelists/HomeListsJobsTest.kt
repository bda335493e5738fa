/*
 * Walks the game-finding screens the way a user reaches them: the games tab's categories and
 * ranking, and the home tab's feed, news, group chat and video pages. It also covers a themed
 * collection, a category opened from the feed, and a video page hosted in a bare FragmentActivity.
 * Each test starts TestServer, views are laid out by hand at 1080x4000, and waits advance the main
 * clock 50 ms per check. homePage first makes the app store the server's current tab list and then
 * selects a page on the home tab. That way tests which change tab statuses in StandInServer.state
 * see them. Results are checked through row texts, started intents and DanmakuSettings.gid.
 */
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
import com.google.gson.JsonParser
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.AppRequest
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.GameDetailActivity
import com.quamera.qianyou.activities.HomeContentActivity
import com.quamera.qianyou.activities.OtherSortActivity
import com.quamera.qianyou.activities.SaveAppConfig
import com.quamera.qianyou.fragments.VideoTabFragment
import com.quamera.qianyou.giftspoints.mainTab
import com.quamera.qianyou.fragments.v3.GameFragment
import com.quamera.qianyou.fragments.v3.HomeOthersFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.list
import standin.server.strings
import java.time.Duration

/** The game-finding jobs (J30-J38), each the way a user goes from the home or games tab, and the unhosted video tab (J43). */
@RunWith(RobolectricTestRunner::class)
class HomeListsJobsTest {
    /**
     * Runs after each test, so the drain still happens when an assertion fails.
     */
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() = TestServer.start()

    /** The home tab's page [position], selected on the home's tab bar (its tabs as the splash stores them). */
    private fun homePage(position: Int): Fragment {
        // the tabs as the server now lists them, stored once this test's config answer is handled
        val statuses = { json: String -> JsonParser.parseString(json).asJsonArray.map { it.asJsonObject.get("status").asBoolean } }
        // listed holds each index_top tab's status in order, as the server now has them.
        val listed = statuses(StandInServer.state.obj("app").getAsJsonObject("config").getAsJsonArray("index_top").toString())
        // Asks for the config with SaveAppConfig as the handler. The wait ends when the stored
        // index top JSON carries the same statuses, for example tab 3 true once
        // theOtherTabListsGameVideos has set it.
        AppRequest.getAppConfig(SaveAppConfig)
        TestServer.idleUntil { statuses(DanmakuSettings.getIndexTopJson()) == listed }
        val home = mainTab<Fragment>(R.id.home)
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.width > 0 } // laid out, as the user sees it
        tabs.getTabAt(position)!!.select()
        val pager = home.requireView().findViewById<ViewPager2>(R.id.viewpager)
        // Selecting the tab must move the pager to the same position.
        assertEquals(position, pager.currentItem)
        pager.setCurrentItem(position, false) // the page without the swipe's animation frames
        // ViewPager2 tags its page fragments "f" plus the position. A page counts only once its
        // view exists.
        val page = { home.childFragmentManager.findFragmentByTag("f$position")?.takeIf { it.view != null } }
        // Laying the pager out on each check lets it create the page.
        waitFor { layOut(pager); page() != null }
        return page()!!
    }

    /** Waits for [condition] while the app's clock runs (the refresh layouts animate before they load). */
    private fun waitFor(condition: () -> Boolean) = TestServer.idleUntil {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); condition()
    }

    /** Lays [list] out and returns the texts of view [id] in its rows. */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        layOut(list)
        // A list without an adapter gives no texts. Positions without a bound holder are skipped.
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
    }

    /** Measures and lays [view] out, as a frame would. */
    private fun layOut(view: View) {
        // A height of 4000 rather than a screen's lets long lists bind more rows in one layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }

    /**
     * Robolectric only records the intent; the next screen is not opened.
     */
    private fun started(fragment: Fragment) = shadowOf(fragment.requireActivity()).nextStartedActivity

    @Test
    fun browseGamesByCategory() {
        val section = mainTab<Fragment>(R.id.sort)
        val games = section.requireView()
        waitFor { games.findViewById<RecyclerView>(R.id.right) != null }
        val sorts = games.findViewById<RecyclerView>(R.id.sort_recyclerview)
        val right = games.findViewById<RecyclerView>(R.id.right)
        waitFor { texts(right, R.id.tvName) == listOf("仙途传说", "三国卡牌") }
        // Walks up the parents to the nearest SmartRefreshLayout around the game list.
        val refresh = generateSequence(right.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().first()
        // Tapping before the first refresh closes could be lost, so the category list must have 3
        // entries and the refresh state must be None.
        waitFor { texts(sorts, R.id.text).size == 3 && refresh.state == RefreshState.None } // the first refresh has closed, as the user waits
        sorts.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Category 2 lists only 消消乐园, whose id turns out to be 3 below.
        waitFor { texts(right, R.id.tvName) == listOf("消消乐园") }
        right.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("com.quamera.qianyou.activities.GameDetailActivity", started(section).component!!.className)
        assertEquals("3", DanmakuSettings.gid)
    }

    @Test
    fun readTheHotGamesRanking() {
        val fragment = mainTab<GameFragment>(R.id.sort)
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.viewpager)
        waitFor { pager.width > 0 }
        // Page 1 of the games tab's pager is the ranking.
        pager.setCurrentItem(1, false)
        val page = { fragment.childFragmentManager.findFragmentByTag("f1")?.view } // the pager's page 1, not another page's list
        // the ranking loads twice (view created, resumed) and each load gives its pager new pages: read the current one
        val ranks = { page()?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { layOut(pager); ranks()?.let { texts(it, R.id.name) } == listOf("仙途传说", "仙剑奇缘") }
        // Each ranked row's button reads 查看.
        assertEquals(listOf("查看", "查看"), texts(ranks()!!, R.id.start))
        ranks()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping row 1, 仙剑奇缘, sets gid 21.
        assertEquals("21", DanmakuSettings.gid)
    }

    @Test
    fun theRecommendedHomeFeedOpensAThemedCollection() {
        val recommended = homePage(1)
        val tabs = recommended.requireParentFragment().requireView().findViewById<TabLayout>(R.id.tabLayout)
        // The home tab bar shows three tabs, in this order.
        assertEquals(listOf("发现", "推荐", "群聊"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val feed = recommended.requireView().findViewById<RecyclerView>(R.id.rvRecomNew)
        // The feed must hold 15 sections before its titles are read.
        waitFor { layOut(feed); feed.adapter?.itemCount == 15 }
        waitFor { texts(feed, R.id.game_title).firstOrNull() == "今日推荐" }
        // Section 1 holds a horizontal list. Scrolling it to position 1 binds the GM特权 card.
        val fuli = feed.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.banner_recycler)
        fuli.scrollToPosition(1)
        waitFor { texts(fuli, R.id.top_name).contains("GM特权") }
        fuli.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = started(recommended)
        assertEquals(HomeContentActivity::class.java.name, next.component!!.className)
        // The card opens HomeContentActivity with type "8", the collection checked in the next
        // test.
        assertEquals("8", next.getStringExtra("type"))
    }

    @Test
    fun aThemedCollectionListsItsGames() {
        // Started directly with type 8, as the feed card above would start it.
        val page = Robolectric.buildActivity(HomeContentActivity::class.java,
            Intent().putExtra("type", "8").putExtra("title", "GM特权")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.game_recyclerview)
        waitFor { list.adapter != null }
        assertEquals("上线即送GM权限，满级满V畅玩", page.findViewById<TextView>(R.id.title_content).text.toString())
        assertEquals(listOf("仙途传说", "仙剑奇缘"), texts(list, R.id.tvName))
        // Player counts follow the same row order as the names.
        assertEquals(listOf("1280人在玩", "860人在玩"), texts(list, R.id.tvGameNum))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("21", DanmakuSettings.gid)
    }

    @Test
    fun theOtherTabListsGameVideos() {
        // Turns on the fourth index_top tab in server state before homePage stores the tab list,
        // so page 3 exists.
        StandInServer.state.obj("app").getAsJsonObject("config").getAsJsonArray("index_top")[3].asJsonObject.addProperty("status", true)
        val others = homePage(3) as HomeOthersFragment
        val list = others.requireView().findViewById<RecyclerView>(R.id.rvOthers)
        waitFor { texts(list, R.id.game_name) == listOf("仙途传说") }
        // The tap goes to the game_one view inside row 0, not the row itself.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.game_one).performClick()
        assertEquals("1", DanmakuSettings.gid)
    }

    @Test
    fun readANewsArticle() {
        val find = homePage(0)
        waitFor { find.requireView().findViewById<RecyclerView>(R.id.rvNews) != null }
        val news = find.requireView().findViewById<RecyclerView>(R.id.rvNews)
        waitFor { texts(news, R.id.tvTitle) == listOf("千游平台年终福利来袭") }
        news.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = started(find)
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        // The news row passes its link under the url extra.
        assertEquals("http://www.portal.example/?ct=news&ac=content&id=1", page.getStringExtra("url"))
    }

    @Test
    fun joinARecommendedGroupChat() {
        // Joining needs a logged-in user.
        TestServer.logIn()
        val list = homePage(2).requireView().findViewById<RecyclerView>(R.id.rvTuijian)
        waitFor { texts(list, R.id.tvName) == listOf("仙途传说交流群") && texts(list, R.id.btJoin) == listOf("加入") }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btJoin).performClick()
        waitFor { texts(list, R.id.btJoin) == listOf("已加入") }
        // User 1001 is appended after the existing member 1002.
        assertEquals(listOf("1002", "1001"), StandInServer.state.find("group_chats", "id", "1")!!.list("members").strings())
    }

    @Test
    fun openTheGamesOfAnotherCategoryFromTheFeed() {
        val home = homePage(1)
        val feed = home.requireView().findViewById<RecyclerView>(R.id.rvRecomNew)
        waitFor { feed.adapter?.itemCount == 15 }
        // Position 14 is the last section, and scrolling there binds its chip list.
        feed.scrollToPosition(14)
        waitFor { feed.findViewHolderForAdapterPosition(14) != null }
        val chips = feed.findViewHolderForAdapterPosition(14)!!.itemView.findViewById<RecyclerView>(R.id.rvList)
        waitFor { texts(chips, R.id.tv1) == listOf("角色扮演", "卡牌策略", "休闲益智") }
        // Chip 1, 卡牌策略, starts OtherSortActivity. The recorded intent is launched to check that
        // category's games.
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val sort = Robolectric.buildActivity(OtherSortActivity::class.java, started(home)).setup().get()
        val games = sort.findViewById<RecyclerView>(R.id.rvList)
        waitFor { texts(games, R.id.tvName) == listOf("三国卡牌") }
    }

    @Test
    fun aRecommendedVideoPlaysAndOpensItsGame() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup() // no screen of the app hosts the video tab
        val videos = host.get().apply { supportFragmentManager.beginTransaction().add(android.R.id.content, VideoTabFragment()).commitNow() }
        val player = { videos.findViewById<NormalGSYVideoPlayer>(R.id.videoPlayer) }
        // Laying out the decor view on each check lets the fragment create its player.
        waitFor { layOut(videos.window.decorView); player() != null }
        assertEquals("http://www.portal.example/video/1.mp4", player().url)
        // The first video's URL is set and it is already playing without a tap.
        assertEquals(NormalGSYVideoPlayer.CURRENT_STATE_PLAYING, player().currentState)
        assertEquals("仙途传说新门派演示", videos.findViewById<TextView>(R.id.tvSummary).text.toString())
        videos.findViewById<View>(R.id.tvDetail).performClick()
        assertEquals(GameDetailActivity::class.java.name, shadowOf(videos).nextStartedActivity.component!!.className)
        // The detail link opens the game detail and sets gid to 1, the game of this video.
        assertEquals("1", DanmakuSettings.gid)
        host.pause() // leaving the page stops its danmaku
    }
}
