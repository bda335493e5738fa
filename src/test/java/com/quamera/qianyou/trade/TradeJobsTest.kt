/*
 * Walks the trading and collection screens the way a user reaches them, building each screen from
 * the intent the previous one recorded and checking the results in StandInServer.state.
 * Trade.login runs before every test and TestServer.drain after it. Trade.count counts adapter
 * data, so a trade-centre list counts its header as a row. Screens with pull-to-refresh need
 * Trade.settle between waits, because their refresh and load-more start and close on delayed
 * main-thread work.
 */
package com.quamera.qianyou.trade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.GlobalKeys
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.activities.CollectionActivity
import com.quamera.qianyou.activities.DealCollectionActivity
import com.quamera.qianyou.activities.RecoverNotesActivity
import com.quamera.qianyou.activities.RecoverSmallActivity
import com.quamera.qianyou.activities.SmallActivity
import com.quamera.qianyou.activities.SmallToSellActivity
import com.quamera.qianyou.activities.qianyou.ui.fragment.JiaoYiFragment
import com.quamera.qianyou.uis.SuperView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import standin.server.copy
import standin.server.i
import standin.server.obj
import standin.server.s
import java.io.ByteArrayInputStream

/** The trading jobs (J80-J88) and the collections (J74), each the way a user goes from the screen that opens it. */
@RunWith(RobolectricTestRunner::class)
class TradeJobsTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() = Trade.login()

    /**
     * Row 0 is the header holding the sort and search controls, so name(1) reads the first deal.
     * The sort popup's third entry puts the other game's deal first. Searching for part of the
     * first deal's name leaves the header and one deal, a count of 2.
     */
    @Test
    fun browseSortAndSearchTheTradeCentre() {
        val centre = Trade.centre()
        val name = { p: Int -> Trade.row(Trade.list(centre), p).findViewById<TextView>(R.id.tvName).text.toString() }
        assertEquals("三国卡牌 平民号", name(1))
        Trade.row(Trade.list(centre), 0).findViewById<View>(R.id.tvSort).performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup).getChildAt(2).performClick()
        TestServer.idleUntil { name(1) == "仙途传说 80级满V号" }
        val search = Trade.row(Trade.list(centre), 0).findViewById<EditText>(R.id.etSearch)
        search.setText("平民")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestServer.idleUntil { Trade.count(Trade.list(centre)) == 2 }
        assertEquals("三国卡牌 平民号", name(1))
    }

    /**
     * Position 1 opens the newest Android deal, deal 5. Collecting it must add exactly one
     * collection of type 2 targeting 5 for user 1001, so a duplicate row would fail the count.
     */
    @Test
    fun dealDetailShowsTheAccountAndCollectsIt() {
        val detail = Trade.detail(1)
        assertEquals("立即购买", detail.findViewById<TextView>(R.id.start).text)
        assertEquals("操作系统: Android", detail.findViewById<TextView>(R.id.tvSystem).text)
        detail.findViewById<View>(R.id.collect).performClick()
        TestServer.idleUntil { Trade.toast() == "收藏成功" }
        assertEquals(1, StandInServer.state.rows("collections").count { it.s("uid") == "1001" && it.i("type") == 2 && it.s("target") == "5" })
    }

    /**
     * Paying deal 5's 120 from a balance of 200 leaves 80. The pay page finishes itself, and the
     * deal's status moves from 1 to 2.
     */
    @Test
    fun payForADealWithPlatformCoins() {
        val detail = Trade.detail(1)
        detail.findViewById<View>(R.id.start).performClick()
        val settle = Robolectric.buildActivity(BaseFragmentActivity::class.java, Trade.started(detail)).setup().get()
        assertEquals("120", settle.findViewById<TextView>(R.id.price).text)
        settle.findViewById<View>(R.id.btBottom).performClick()
        TestServer.idleUntil { settle.isFinishing }
        assertEquals("购买成功", Trade.toast())
        assertEquals("80", Trade.coins())
        assertEquals(2, StandInServer.state.find("deals", "id", "5")!!.i("status"))
    }

    /** A deal without pictures (deal 2) is collected and bought from its detail, after the detail is recreated (a rotation). */
    @Test
    fun buyADealWithoutPicturesAfterARotation() {
        // Deal 2 is opened by its id under GlobalKeys.KEY and waited on until its price shows,
        // then recreated. Collecting and buying must work on the recreated activity, whose start
        // click passes the whole Deal as a serializable extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity::class.java)
            .putExtra(CoreConfig.typeKey(), BaseFragmentActivity.TYPE_PRODUCT_DETAIL).putExtra(GlobalKeys.KEY, "2")
        val controller = Robolectric.buildActivity(BaseFragmentActivity::class.java, intent).setup()
        TestServer.idleUntil { controller.get().findViewById<TextView>(R.id.tvPrice).text.isNotEmpty() }
        val detail = controller.recreate().get()
        detail.findViewById<View>(R.id.collect).performClick()
        TestServer.idleUntil { StandInServer.state.rows("collections").any { it.s("uid") == "1001" && it.i("type") == 2 && it.s("target") == "2" } }
        detail.findViewById<View>(R.id.start).performClick()
        assertEquals("三国卡牌 全武将号", (Trade.started(detail).getSerializableExtra(GlobalKeys.KEY) as Deal).name)
    }

    /** The deal collections (DealFragment's 我的收藏) list the collected deals on opening, without a pull. */
    @Test
    fun theDealCollectionsListOnOpening() {
        // A collection of deal 5 is seeded before the page opens, so the single row must come from
        // the page's first load, with no pull by the user.
        StandInServer.state.insert("collections", obj("uid" to "1001", "type" to 2, "target" to "5"))
        val page = Robolectric.buildActivity(DealCollectionActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.idleUntil { Trade.settle(); Trade.count(list) == 1 }
        assertEquals(StandInServer.state.find("deals", "id", "5")!!.s("name"), Trade.row(list, 0).findViewById<TextView>(R.id.name).text.toString())
    }

    /**
     * The header's history button opens the orders, and pager child 0 is the tab listing all the
     * user's deals, two of them. Deleting the first row, whose status text sits in the time view,
     * shrinks the list to one and removes deal 3 from the server.
     */
    @Test
    fun myOrdersListTheUsersDealsAndDeleteOne() {
        val centre = Trade.centre()
        Trade.row(Trade.list(centre), 0).findViewById<View>(R.id.btHistory).performClick()
        val orders = Robolectric.buildActivity(BaseFragmentActivity::class.java, Trade.started(centre)).setup().get()
        val all = orders.findViewById<ViewPager>(R.id.viewPager).getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        Trade.settle()
        TestServer.idleUntil { Trade.count(all) == 2 }
        assertEquals("审核中", Trade.row(all, 0).findViewById<TextView>(R.id.time).text)
        Trade.row(all, 0).findViewById<View>(R.id.abDelete).performClick()
        TestServer.idleUntil { Trade.count(all) == 1 }
        assertEquals("删除成功", Trade.toast())
        assertEquals(null, StandInServer.state.find("deals", "id", "3"))
    }

    /**
     * The header's sell button leads to five small accounts, and the first one's form is filled
     * with a price of 100, for which the form shows 95. Selling finishes the form and appends a
     * deal holding the title, the price 100, the second role's name and status 0.
     */
    @Test
    fun sellASmallAccountsRole() {
        val centre = Trade.centre()
        Trade.row(Trade.list(centre), 0).findViewById<View>(R.id.btSold).performClick()
        val smalls = Robolectric.buildActivity(SmallActivity::class.java, Trade.started(centre)).setup().get()
        TestServer.idleUntil { Trade.count(smalls.recyclerView) == 5 }
        Trade.row(smalls.recyclerView, 0).performClick()
        val sell = Trade.sellForm(Trade.started(smalls), "三国卡牌 赵云号", "100")
        assertEquals("95元", sell.findViewById<SuperView>(R.id.svPrice2).content)
        sell.findViewById<View>(R.id.btSell).performClick()
        TestServer.idleUntil { sell.isFinishing }
        val deal = StandInServer.state.rows("deals").last()
        assertEquals(listOf("三国卡牌 赵云号", "100", "赵云", "0"), listOf(deal.s("name"), deal.s("money"), deal.s("role_name"), deal.s("status")))
    }

    /**
     * The header's notes button opens a page whose image must be created from the deal_know_detail
     * drawable.
     */
    @Test
    fun tradingNotesShowTheNotesPicture() {
        val centre = Trade.centre()
        Trade.row(Trade.list(centre), 0).findViewById<View>(R.id.btDealKnow).performClick()
        val notes = Robolectric.buildActivity(BaseFragmentActivity::class.java, Trade.started(centre)).setup().get()
        assertEquals(R.drawable.deal_know_detail, shadowOf(notes.findViewById<ImageView>(R.id.image).drawable).createdFromResId)
    }

    /**
     * The header's service button opens recycling with one account. Recycling it through the
     * two-step dialog adds 30 coins (200 to 230), and the account then leaves the list.
     */
    @Test
    fun recycleASmallAccountForCoins() {
        val centre = Trade.centre()
        Trade.row(Trade.list(centre), 0).findViewById<View>(R.id.btService).performClick()
        val recycle = Robolectric.buildActivity(RecoverSmallActivity::class.java, Trade.started(centre)).setup().get()
        val rows = recycle.findViewById<RecyclerView>(R.id.recover_recycler)
        TestServer.idleUntil { Trade.count(rows) == 1 }
        Trade.row(rows, 0).findViewById<View>(R.id.small_huishou).performClick()
        Trade.confirmTwice()
        TestServer.idleUntil { Trade.toast() == "回收成功,平台币已发放!请查收!" }
        assertEquals("230", Trade.coins())
        TestServer.idleUntil { Trade.count(rows) == 0 } // the recycled account leaves the list
    }

    /**
     * Redeeming the single recycled account takes 18 coins, 200 to 182.
     */
    @Test
    fun redeemARecycledSmallAccount() {
        val notes = Trade.redeemTab()
        Trade.row(notes, 0).findViewById<View>(R.id.small_huishou).performClick()
        Trade.confirmTwice()
        TestServer.idleUntil { Trade.toast() == "赎回成功,已扣除相应的平台币!" }
        assertEquals("182", Trade.coins())
    }

    /** J87: the account redeemed last leaves the 待赎回 list. */
    @Test
    fun aRedeemedAccountLeavesTheList() {
        // The pending list must empty by itself after the redemption, without the records being
        // reopened.
        val notes = Trade.redeemTab()
        Trade.row(notes, 0).findViewById<View>(R.id.small_huishou).performClick()
        Trade.confirmTwice()
        TestServer.idleUntil { Trade.count(notes) == 0 }
    }

    /** J88: the deal list of BaseFragmentActivity type 3 (no caller): 全部平台 shows the platforms, iOS端 lists the iOS deal. */
    @Test
    fun filterTheDealListByPlatform() {
        // Opens the deal list directly with the TYPE_DEAL extra. Platform row 2 is checked to read
        // as the iOS entry before it is picked. Submitting filters the list down to the one iOS
        // deal, which bears deal 2's name.
        val deals = Robolectric.buildActivity(BaseFragmentActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity::class.java)
            .putExtra(CoreConfig.typeKey(), BaseFragmentActivity.TYPE_DEAL)).setup().get()
        Trade.settle()
        TestServer.idleUntil { Trade.count(Trade.list(deals)) == 3 }
        Trade.settle() // the first refresh closes, else the filter's refresh is not started
        deals.findViewById<View>(R.id.sbPlatform).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val platforms = popup.findViewById<RecyclerView>(R.id.rvPlatform)
        assertEquals("iOS端", Trade.row(platforms, 2).findViewById<TextView>(R.id.text).text.toString())
        Trade.row(platforms, 2).performClick()
        popup.findViewById<View>(R.id.btSubmit).performClick()
        Trade.settle()
        TestServer.idleUntil { Trade.count(Trade.list(deals)) == 1 }
        assertEquals("三国卡牌 全武将号", Trade.row(Trade.list(deals), 0).findViewById<TextView>(R.id.name).text.toString())
    }

    /** J88: JiaoYiFragment (no container creates it) sends a logged-in user on to selling and to the orders, not to the login. */
    @Test
    fun sellAndOrdersFromTheOldTradeCentre() {
        // JiaoYiFragment is hosted in a bare FragmentActivity's content view, and more than one
        // row means its header and deals have loaded. For a logged-in user, the sell button starts
        // SmallActivity and the history button starts BaseFragmentActivity with TYPE_MY_DEAL.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, JiaoYiFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rvList)
        TestServer.idleUntil { Trade.count(list) > 1 }
        Trade.row(list, 0).findViewById<View>(R.id.btSold).performClick()
        assertEquals(SmallActivity::class.java.name, Trade.started(host).component!!.className)
        Trade.row(list, 0).findViewById<View>(R.id.btHistory).performClick()
        val orders = Trade.started(host)
        assertEquals(BaseFragmentActivity::class.java.name, orders.component!!.className)
        assertEquals(BaseFragmentActivity.TYPE_MY_DEAL, orders.getIntExtra(CoreConfig.typeKey(), 0))
    }

    /** J88: the old trade centre's load-more appends the next page once (12 Android deals: 10, then 2), then ends. */
    @Test
    fun oldTradeCentreLoadsEachPageOnce() {
        // Ten copies of deal 1, each with its id field removed, join the two seeded Android deals
        // to make twelve.
        repeat(10) { StandInServer.state.insert("deals", StandInServer.state.find("deals", "id", "1")!!.copy().apply { remove("id") }) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, JiaoYiFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rvList)
        TestServer.idleUntil { Trade.count(list) > 1 }
        (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreToLoading()
        TestServer.idleUntil { Trade.count(list) > 11 }
        TestServer.drain()
        assertEquals(13, Trade.count(list))
    }

    @Test
    fun collectionsUncollectAGame() {
        // Pager child 0 is the games tab, holding one seeded game collection for user 1001. Its
        // start button uncollects it, leaving that user no type 0 collection.
        val collections = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val games = collections.findViewById<ViewPager>(R.id.viewPager).getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        Trade.settle()
        TestServer.idleUntil { Trade.count(games) == 1 }
        Trade.row(games, 0).findViewById<View>(R.id.start).performClick()
        TestServer.idleUntil { Trade.toast() == "取消成功" }
        assertFalse(StandInServer.state.rows("collections").any { it.s("uid") == "1001" && it.i("type") == 0 })
    }

    /** The collections' tabs (games, goods), loaded; a tab's rows are those of its recyclerView. */
    private fun collectionTabs(): List<SmartRefreshLayout> {
        // The pager's children are the tabs' refresh layouts; settling once lets their delayed
        // first refresh start.
        val pager = Robolectric.buildActivity(CollectionActivity::class.java).setup().get().findViewById<ViewPager>(R.id.viewPager)
        Trade.settle()
        return (0..1).map { pager.getChildAt(it) as SmartRefreshLayout }
    }

    /**
     * Counts a tab's rows through the recyclerView inside that tab.
     */
    private fun SmartRefreshLayout.rows() = Trade.count(findViewById(R.id.recyclerView))

    /**
     * Waits for one row and a fully closed refresh, so the auto refresh starts from an idle
     * layout. The collection is then removed on the server only, and the refresh must drop the
     * row.
     */
    @Test
    fun collectionsRefreshDropsAGameUncollectedElsewhere() {
        val games = collectionTabs()[0]
        TestServer.idleUntil { Trade.settle(); games.rows() == 1 && games.state == RefreshState.None }
        StandInServer.state.remove("collections", StandInServer.state.find("collections", "uid", "1001")!!)
        games.autoRefresh()
        TestServer.idleUntil { Trade.settle(); games.rows() == 0 }
    }

    /**
     * The seeded game collection plus ten inserted make eleven, so the first page shows ten; one
     * goods collection is also inserted. Refreshing the goods tab first must not disturb the games
     * tab's paging, and its load-more must then bring the eleventh row.
     */
    @Test
    fun collectionsLoadMoreGamesAfterTheGoodsTabRefreshed() {
        repeat(10) { StandInServer.state.insert("collections", obj("uid" to "1001", "type" to 0, "target" to "1")) }
        StandInServer.state.insert("collections", obj("uid" to "1001", "type" to 1, "target" to "1"))
        val (games, goods) = collectionTabs()
        TestServer.idleUntil { Trade.settle(); games.rows() == 10 && goods.rows() == 1 && goods.state == RefreshState.None }
        goods.autoRefresh()
        TestServer.idleUntil { Trade.settle(); goods.state == RefreshState.None }
        games.autoLoadMore()
        TestServer.idleUntil { Trade.settle(); games.rows() == 11 }
    }
}
