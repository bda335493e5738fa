/*
 * Checks the refusal and empty branches of the points features. These cover a second sign-in on
 * one day, exchanges with too few points or none left, an order without an address, logged-out
 * taps that open the login, and lists with no rows. Each test starts TestServer and logs in first,
 * then switches or clears the user where a branch needs it. Screen text and toasts are compared
 * with the points and orders held in StandInServer.state, so a refused action is also shown to
 * have changed nothing stored.
 */
package com.quamera.qianyou.giftspoints

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gushenge.core.beans.ProductDetail
import com.gushenge.core.config.CoreConfig
import android.widget.TextView
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.OrderDoneActivity
import com.quamera.qianyou.activities.PointDetailActivity
import com.quamera.qianyou.activities.ProductDetailActivity
import com.quamera.qianyou.activities.v3.SignActivity
import com.quamera.qianyou.TestServer.logIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.i
import java.time.Duration

/** The points jobs' branches: signing in twice a day, exchanging with too few points or no address, empty lists. */
@RunWith(RobolectricTestRunner::class)
class PointsBranchesTest {
    /**
     * JUnit runs this after each test, so the drain still happens when an assertion fails.
     */
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        TestServer.start()
        logIn()
    }

    /**
     * Reads user 1001's points straight from server state, so assertions see what the server kept
     * rather than what the screen shows.
     */
    private fun points() = StandInServer.state.find("users", "uid", "1001")!!.i("points")

    @Test
    fun signingInTwiceOnOneDayAddsPointsOnce() {
        val sign = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        // The screen must first show 500 points, so the later 510 can only come from this sign-in:
        // 500 + 10.
        TestServer.idleUntil { sign.findViewById<TextView>(R.id.tvPoint).text == "500" }
        sign.findViewById<Button>(R.id.btSign).performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "签到成功，获得10积分" }
        assertEquals("510", sign.findViewById<TextView>(R.id.tvPoint).text)
        // A second SignActivity loads the state afresh. Its button must read 今日已签到 and be
        // disabled.
        val again = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        val button = again.findViewById<Button>(R.id.btSign)
        TestServer.idleUntil { button.text == "今日已签到" }
        assertFalse(button.isEnabled)
        button.performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "今日已签到" }
        // The stored points stay at 510 after the second tap, so the 10 points were added once.
        assertEquals(510, points())
    }

    /** The product page of product [id], once it shows. */
    private fun product(id: String) = start(ProductDetailActivity::class.java, CoreConfig.IntentKeys.productKey() to id).also {
        // A non-empty product name is taken as the sign that the details have loaded.
        TestServer.idleUntil { it.findViewById<TextView>(R.id.tvName).text.isNotEmpty() }
    }

    @Test
    fun tooFewPointsOrNoneLeftGetTheirOwnDialogs() {
        // User 1002 holds 20 points, as asserted below, which is too few for product 1.
        logIn("1002")
        product("1").findViewById<View>(R.id.btGet).performClick()
        assertEquals("积分不足", shownDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        product("3").findViewById<View>(R.id.btGet).performClick()
        // Product 3 gets a different dialog, titled 兑换失败, once the server answers.
        TestServer.idleUntil { (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "兑换失败" }
        // User 1002's points are still 20 after both attempts.
        assertEquals(20, StandInServer.state.find("users", "uid", "1002")!!.i("points"))
    }

    @Test
    fun anExchangeWithoutAnAddressIsNotSent() {
        // Builds the order screen from an intent carrying a ProductDetail with market_price 300
        // and no address chosen.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDoneActivity::class.java)
            .putExtra(CoreConfig.IntentKeys.productKey(), ProductDetail("1", "千游定制鼠标垫", market_price = "300"))
        val order = Robolectric.buildActivity(OrderDoneActivity::class.java, intent).setup().get()
        order.findViewById<View>(R.id.order_get).performClick()
        awaitToast("请选择地址")
        // Without an address the tap only toasts: no dialog was shown and the orders table stays
        // empty.
        assertTrue(ShadowDialog.getLatestDialog() == null && StandInServer.state.rows("orders").isEmpty())
    }

    @Test
    fun loggedOutTheWelfareTabAndAnExchangeOpenTheLogin() {
        DanmakuSettings.clearUser()
        val tab = welfare()
        val points = tab.findViewById<TextView>(R.id.jifen_txt)
        // With the user cleared, the tab shows 登录 where the points would be.
        TestServer.idleUntil { points.text == "登录" }
        points.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
        val page = product("1")
        page.findViewById<View>(R.id.btGet).performClick()
        // The product page's exchange button also leads to the login when no one is logged in.
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInAgainThePointsNoLongerOpenTheLogin() {
        DanmakuSettings.clearUser()
        val tab = welfare()
        val points = tab.findViewById<TextView>(R.id.jifen_txt)
        TestServer.idleUntil { points.text == "登录" }
        // Logging in after the tab has loaded does not change the shown text. The tab is switched
        // away and back to load it again.
        logIn()
        val tabs = tab.findViewById<BottomNavigationView>(R.id.navigation)
        tabs.selectedItemId = R.id.home
        tabs.selectedItemId = R.id.video // back on the welfare tab, which loads again
        // 500 is the logged-in user's points, so the tab now reads from the session.
        TestServer.idleUntil { points.text == "500" }
        points.performClick()
        // No activity was started, so the tap no longer leads to the login.
        assertEquals(null, shadowOf(tab).nextStartedActivity)
    }

    @Test
    fun emptyListsShowNothingOrTheEmptyView() {
        // Empties the huodong table so the welfare tab's activity list gets zero items.
        StandInServer.state.table("huodong").apply { while (size() > 0) remove(0) }
        val tab = welfare()
        TestServer.idleUntil { tab.findViewById<RecyclerView>(R.id.huodong_recycler).adapter?.itemCount == 0 }
        logIn("1002")
        val pager = start(PointDetailActivity::class.java).findViewById<ViewPager>(R.id.viewPager)
        TestServer.idleUntil {
            // Each check advances the main clock 500 ms. The wait ends when the first page's
            // adapter has an empty view set.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
            (pager.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>).hasEmptyView()
        }
    }
}
