/*
 * Follows the welfare and points screens from where a user opens them. These are the welfare grid,
 * the points history, bills, a points-mall exchange, my exchanges, the lottery page's wins and the
 * invite page. Robolectric only records started activities, so each tap's recorded intent is
 * passed to follow to get the next screen. pageRows and fromWelfareGrid wait on the main looper
 * and the test server before reading rows. The assertions compare row texts, the clipboard, toasts
 * and StandInServer.state.
 */
package com.quamera.qianyou.giftspoints

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.Address
import com.gushenge.core.config.CoreConfig
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.BillActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.v3.SignActivity
import com.quamera.qianyou.TestServer.follow
import com.quamera.qianyou.TestServer.logIn
import com.quamera.qianyou.TestServer.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.i
import standin.server.obj
import standin.server.s
import java.time.Duration

/** The welfare and points jobs (J60, J63-J67) against the stand-in server, each from where a user starts it. */
@RunWith(RobolectricTestRunner::class)
class PointsTest {
    /**
     * Runs after each test, so the drain still happens when an assertion fails.
     */
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        TestServer.start()
        logIn()
    }

    /** The texts of the rows of the pager's page [page] once it has [count] rows (its list refreshes as it opens). */
    private fun pageRows(pager: ViewPager, page: Int, count: Int): List<List<String>> {
        // Selects the page first so the pager has it to show.
        pager.currentItem = page
        lateinit var list: RecyclerView
        TestServer.idleUntil {
            // Each check advances the main clock 500 ms so delayed loads run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
            // The list is looked up again inside every check, so a list replaced by a refresh is
            // read anew.
            list = pager.getChildAt(page).findViewById(R.id.recyclerView)
            (list.adapter as BaseQuickAdapter<*, *>).data.size == count
        }
        // For each of the first count rows, returns every text in its view tree in order.
        return (0 until count).map { texts(row(list, it)) }
    }

    /** The welfare tab, its points shown; tapping grid entry [index] opens the screen it names. */
    private fun fromWelfareGrid(index: Int): Activity {
        val tab = welfare()
        // The grid is tapped only once the tab shows 500 points. In the tests below, index 0 opens
        // sign-in, 1 the points history and 2 the invite screen.
        TestServer.idleUntil { tab.findViewById<TextView>(R.id.jifen_txt).text == "500" }
        row(tab.findViewById(R.id.icon_recycler), index).performClick()
        return follow(shadowOf(tab).nextStartedActivity)
    }

    /**
     * Reads the first item of the primary clip as text. The !! fails the test if nothing was
     * copied.
     */
    private fun clip() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun welfareTabShowsPointsAndOpensTheDailySignIn() {
        assertTrue(fromWelfareGrid(0) is SignActivity)
    }

    @Test
    fun pointsHistoryShowsIncomeAndSpending() {
        val points = fromWelfareGrid(1).findViewById<ViewPager>(R.id.viewPager)
        // Page 0 is income: one row with its time, +10 and 每日签到. Page 1 is spending, its amount
        // reading -100.
        assertEquals(listOf("2026-11-10 08:00\n", "+10", "每日签到"), pageRows(points, 0, 1)[0])
        assertEquals("-100", pageRows(points, 1, 1)[0][1])
    }

    @Test
    fun billsShowRecharges() {
        val bills = start(BillActivity::class.java)
        // The bills screen uses the same paged list. One recharge row of 30.00 is shown, and the
        // header tvPoint reads 金额.
        assertEquals(listOf("2026-11-03\n微信支付", "30.00", "仙途传说 充值"), pageRows(bills.findViewById(R.id.viewPager), 0, 1)[0])
        assertEquals("金额", bills.findViewById<TextView>(R.id.tvPoint).text)
    }

    @Test
    fun exchangingAProductSpendsPointsAndRecordsTheOrder() {
        val tab = welfare()
        TestServer.idleUntil { tab.findViewById<TextView>(R.id.jifen_txt).text == "500" }
        // Tapping the points background opens the points mall.
        tab.findViewById<View>(R.id.jifen_bg).performClick()
        val mall = follow(shadowOf(tab).nextStartedActivity)
        val products = mall.findViewById<RecyclerView>(R.id.rvPointSmall)
        TestServer.idleUntil { (products.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        row(products, 0).performClick()
        val product = follow(shadowOf(mall).nextStartedActivity)
        // Waits for the product name so the exchange tap acts on loaded details.
        TestServer.idleUntil { product.findViewById<TextView>(R.id.tvName).text == "千游定制鼠标垫" }
        product.findViewById<View>(R.id.btGet).performClick()
        // The order screen is started only after an answer arrives, so the wait checks for a
        // recorded start.
        TestServer.idleUntil { shadowOf(product).peekNextStartedActivity() != null }
        val order = follow(shadowOf(product).nextStartedActivity)
        order.findViewById<View>(R.id.order_address_select).performClick()
        val select = shadowOf(order).nextStartedActivityForResult
        // Answers the recorded address request with RESULT_OK and an Address under the select
        // extra, as the address screen would.
        shadowOf(order).receiveResult(select.intent, Activity.RESULT_OK, Intent().putExtra("select", Address("1", "张三", "13800001001", "北京市海淀区中关村大街1号")))
        assertEquals("北京市海淀区中关村大街1号", order.findViewById<TextView>(R.id.order_address).text)
        order.findViewById<View>(R.id.order_get).performClick()
        shownDialog().click("确定")
        awaitToast("兑换成功")
        // Points drop from 500 to 200, so this exchange cost 300, and exactly one order row is
        // stored.
        assertEquals(200, StandInServer.state.find("users", "uid", "1001")!!.i("points"))
        assertEquals("千游定制鼠标垫", StandInServer.state.rows("orders").single().s("goods_name"))
    }

    @Test
    fun myExchangesSayWhenThereIsNoTracking() {
        // Inserts an order for user 1001 with an empty log_sn, the case with no tracking.
        StandInServer.state.insert("orders", obj("uid" to "1001", "goods_name" to "游戏手柄", "points" to "2000", "log_sn" to ""))
        val mall = follow(Intent(RuntimeEnvironment.getApplication(), com.quamera.qianyou.activities.PointsMallActivity::class.java))
        mall.findViewById<View>(R.id.tvMyProduct).performClick()
        val orders = follow(shadowOf(mall).nextStartedActivity).findViewById<RecyclerView>(R.id.rvList)
        TestServer.idleUntil { (orders.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        row(orders, 0).performClick()
        awaitToast("暂无物流信息")
    }

    @Test
    fun lotteryWinsOpenFromThePagesAlertBelowTheirHeader() {
        val page = start(BrowserActivity::class.java, CoreConfig.urlKey to "http://www.portal.example/?ct=choujiang", CoreConfig.titleKey to "抽奖")
        val web = page.findViewById<WebView>(R.id.webview)
        // The lottery page reaches its wins through a JavaScript alert. Calling the WebView's
        // chrome client with the message 中奖记录 makes that alert happen.
        shadowOf(web).webChromeClient.onJsAlert(web, "", "中奖记录", null)
        val wins = follow(shadowOf(page).nextStartedActivity).findViewById<RecyclerView>(R.id.rvHistory)
        // Two rows are expected: a header row and one win.
        TestServer.idleUntil { (wins.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        assertEquals(listOf("时间", "奖励", "金币"), texts(row(wins, 0)))
        // Row 0 holds the column titles and row 1 the single +50 win.
        assertEquals(listOf("2026-11-12 21:00", "抽奖奖励", "+50"), texts(row(wins, 1)))
    }

    @Test
    fun inviteShowsTheCodeToCopyAndTheRules() {
        val share = fromWelfareGrid(2)
        // The invite screen opens with a dialog stating the rules.
        assertTrue("每邀请一位好友注册，可得50积分" in texts(shownDialog().window!!.decorView))
        val code = share.findViewById<RecyclerView>(R.id.rvCode)
        // The code QY1001 is shown one character per row, so there are 6 rows and row 0 reads Q.
        TestServer.idleUntil { code.adapter?.itemCount == 6 }
        assertEquals(listOf("Q"), texts(row(code, 0)))
        share.findViewById<View>(R.id.tvCopy).performClick()
        // The copy button puts the whole code on the clipboard.
        assertEquals("QY1001", clip())
        awaitToast("复制成功")
        share.findViewById<View>(R.id.btShare).performClick()
        // The share button only toasts 分享失败 in this run.
        awaitToast("分享失败")
    }
}
