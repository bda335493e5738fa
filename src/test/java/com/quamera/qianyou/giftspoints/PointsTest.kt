package com.quamera.qianyou.giftspoints

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.BillActivity
import com.quamera.qianyou.activities.MyOrderActivity
import com.quamera.qianyou.activities.PointDetailActivity
import com.quamera.qianyou.activities.ShareActivity
import com.quamera.qianyou.activities.ZJLSActivity
import com.quamera.qianyou.usercentre.logIn
import com.quamera.qianyou.usercentre.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.obj
import java.time.Duration

/** The points jobs (J64-J67) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PointsTest {
    @Before
    fun setUp() {
        TestServer.start()
        logIn()
    }

    /** The texts of the rows of the pager's page [page] once it has [count] rows (its list refreshes as it opens). */
    private fun pageRows(pager: ViewPager, page: Int, count: Int): List<List<String>> {
        pager.currentItem = page
        lateinit var list: RecyclerView
        TestServer.idleUntil {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
            list = pager.getChildAt(page).findViewById(R.id.recyclerView)
            (list.adapter as BaseQuickAdapter<*, *>).data.size == count
        }
        return (0 until count).map { texts(row(list, it)) }
    }

    @Test
    fun pointsHistoryAndBillsShowIncomeSpendingAndRecharges() {
        val points = start(PointDetailActivity::class.java).findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("2026-11-10 08:00\n", "+10", "每日签到"), pageRows(points, 0, 1)[0])
        assertEquals("-100", pageRows(points, 1, 1)[0][1])
        val bills = start(BillActivity::class.java)
        assertEquals(listOf("2026-11-03\n微信支付", "30.00", "仙途传说 充值"), pageRows(bills.findViewById(R.id.viewPager), 0, 1)[0])
        assertEquals("金额", bills.findViewById<TextView>(R.id.tvPoint).text)
    }

    @Test
    fun anOrderWithoutTrackingSaysSo() {
        StandInServer.state.insert("orders", obj("uid" to "1001", "goods_name" to "游戏手柄", "points" to "2000", "log_sn" to ""))
        val orders = start(MyOrderActivity::class.java).findViewById<RecyclerView>(R.id.rvList)
        TestServer.idleUntil { (orders.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        row(orders, 0).performClick()
        awaitToast("暂无物流信息")
    }

    @Test
    fun lotteryWinsListBelowTheirHeader() {
        val wins = start(ZJLSActivity::class.java).findViewById<RecyclerView>(R.id.rvHistory)
        TestServer.idleUntil { (wins.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        assertEquals(listOf("时间", "奖励", "金币"), texts(row(wins, 0)))
        assertEquals(listOf("2026-11-12 21:00", "抽奖奖励", "+50"), texts(row(wins, 1)))
    }

    @Test
    fun inviteShowsTheCodeToCopyAndTheRules() {
        val share = start(ShareActivity::class.java)
        assertTrue("每邀请一位好友注册，可得50积分" in texts(shownDialog().window!!.decorView))
        val code = share.findViewById<RecyclerView>(R.id.rvCode)
        TestServer.idleUntil { code.adapter?.itemCount == 6 }
        assertEquals(listOf("Q"), texts(row(code, 0)))
        share.findViewById<View>(R.id.tvCopy).performClick()
        assertEquals("QY1001", (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text.toString())
        awaitToast("复制成功")
        share.findViewById<View>(R.id.btShare).performClick()
        awaitToast("分享失败")
    }
}
