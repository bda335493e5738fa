/*
 * Checks the refusals the trading flows must make for user 1001, whom Trade.login logs in before
 * each test with 200 coins. The cases are buying past the balance or buying a sold deal, a payment
 * left unpaid after the payment page, a sale price under the minimum, and a redemption the balance
 * cannot cover. Each test also asserts that server state stays unchanged, reading coins, deal
 * status or recycle status from StandInServer.state. The private settle builds the pay page
 * straight from an intent carrying the settle type and a Deal, without passing through the detail
 * page.
 */
package com.quamera.qianyou.trade

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.CoreConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.giftspoints.texts
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.SmallActivity
import com.quamera.qianyou.uis.SuperView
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
import standin.server.StandInServer
import standin.server.i
import standin.server.s
import standin.server.set

/** The trading branches the jobs rest on: too few coins, a sold deal, an unpaid order, a price below the minimum. */
@RunWith(RobolectricTestRunner::class)
class TradeBranchesTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() = Trade.login()

    /** The pay page of a deal, as the detail page opens it. */
    private fun settle(id: String, money: String) = Robolectric.buildActivity(BaseFragmentActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity::class.java)
            .putExtra(CoreConfig.typeKey(), BaseFragmentActivity.TYPE_SETTLE).putExtra(CoreConfig.beanKey(), Deal(id = id, money = money)))

    /**
     * Deal 1 at 300 against a balance of 200 is refused with a toast; the pay page stays open and
     * the balance stays 200. Deal 4 is already sold, so paying is refused, and its detail page
     * labels the start button as sold and only toasts when it is clicked.
     */
    @Test
    fun buyingWithTooFewCoinsOrASoldDealIsRefused() {
        val pay = settle("1", "300").setup().get()
        pay.findViewById<View>(R.id.btBottom).performClick()
        TestServer.idleUntil { Trade.toast() == "平台币余额不足" }
        assertFalse(pay.isFinishing)
        assertEquals("200", Trade.coins())
        val sold = settle("4", "80").setup().get()
        sold.findViewById<View>(R.id.btBottom).performClick()
        TestServer.idleUntil { Trade.toast() == "该角色已出售" }
        val detail = Robolectric.buildActivity(BaseFragmentActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity::class.java)
            .putExtra(CoreConfig.typeKey(), BaseFragmentActivity.TYPE_PRODUCT_DETAIL).putExtra(CoreConfig.idKey(), "4")).setup().get()
        TestServer.idleUntil { detail.findViewById<TextView>(R.id.start).text == "角色已出售" }
        detail.findViewById<View>(R.id.start).performClick()
        assertEquals("角色已出售", Trade.toast())
    }

    /**
     * Picking payment method 1 sends payment to a browser page, so the test waits for both the
     * order row and that page. Cycling the controller from pause to resume acts as the return from
     * the browser. The order query then fails in a dialog, deal 5 keeps status 1 and the balance
     * stays 200.
     */
    @Test
    fun anOrderPaidOnThePaymentPageStaysUnpaid() {
        val controller = settle("5", "120").setup()
        val pay = controller.get()
        val methods = pay.findViewById<RecyclerView>(R.id.recyclerView)
        Trade.row(methods, 1).performClick()
        pay.findViewById<View>(R.id.btBottom).performClick()
        TestServer.idleUntil { StandInServer.state.rows("trade_orders").isNotEmpty() && shadowOf(pay).peekNextStartedActivity() != null }
        val page = Trade.started(pay)
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals("支付中心", page.getStringExtra(CoreConfig.titleKey()))
        controller.pause().stop().restart().start().resume()
        TestServer.idleUntil { texts(Trade.dialog().window!!.decorView).contains("账单查询失败") }
        assertEquals(1, StandInServer.state.find("deals", "id", "5")!!.i("status"))
        assertEquals("200", Trade.coins())
    }

    /**
     * A price of 3 is under the minimum of 5. The form's second price field shows the refusal
     * before submitting, and the sell button only toasts it. The form stays open and no deal with
     * that title reaches the server.
     */
    @Test
    fun aPriceBelowTheMinimumIsRefused() {
        val smalls = Robolectric.buildActivity(SmallActivity::class.java).setup().get()
        TestServer.idleUntil { Trade.count(smalls.recyclerView) == 5 }
        Trade.row(smalls.recyclerView, 0).performClick()
        val sell = Trade.sellForm(Trade.started(smalls), "三国卡牌 赵云号", "3")
        assertEquals("售价不能低于5元", sell.findViewById<SuperView>(R.id.svPrice2).content)
        sell.findViewById<View>(R.id.btSell).performClick()
        TestServer.idleUntil { Trade.toast() == "售价不能低于5元" }
        assertFalse(sell.isFinishing)
        assertTrue(StandInServer.state.rows("deals").none { it.s("name") == "三国卡牌 赵云号" })
    }

    /**
     * With the balance cut to 10 coins, a confirmed redemption is refused with a toast and opens
     * the recharge page, found by its title; recycle 2 keeps status 1.
     */
    @Test
    fun redeemingWithTooFewCoinsOpensTheRecharge() {
        StandInServer.state.find("users", "uid", "1001")!!["coin"] = 10
        val notes = Trade.redeemTab()
        Trade.row(notes, 0).findViewById<View>(R.id.small_huishou).performClick()
        Trade.confirmTwice()
        TestServer.idleUntil { Trade.toast() == "平台币余额不足，请充值" }
        val recharge = Trade.started(notes.context as android.app.Activity)
        assertEquals("平台币充值", recharge.getStringExtra(CoreConfig.titleKey()))
        assertEquals(1, StandInServer.state.find("recycles", "id", "2")!!.i("status"))
    }
}
