/*
 * Robolectric tests that start TestServer and log in before each test, then walk the user centre's
 * screens. Most start from the me tab, tap a function-grid entry through tapEntry, start the
 * returned intent with follow, wait with TestServer.idleUntil for the server's reply, and check
 * the views. For edits they also check the rows held in StandInServer.state. The top-level helpers
 * at the end are shared with the branches test: meTab and tapEntry reach the grid, fromMeTab
 * chains the two, and dialogView and withText find a view by its exact text in the latest dialog
 * or in any view tree.
 */
package com.quamera.qianyou.usercentre

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.gushenge.core.beans.Nav
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.TestServer.follow
import com.quamera.qianyou.TestServer.logIn
import com.quamera.qianyou.TestServer.row
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.activities.GameDetailActivity
import com.quamera.qianyou.activities.ZJLSActivity
import com.quamera.qianyou.activities.settings.SettingsV3Activity
import com.quamera.qianyou.fragments.v3.CustomerServiceFragment
import com.quamera.qianyou.fragments.v3.MeNewFragment
import com.quamera.qianyou.giftspoints.texts
import com.quamera.qianyou.http.bean.Lists
import com.quamera.qianyou.http.bean.VoucherBeanItem
import com.quamera.qianyou.giftspoints.mainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import standin.server.list
import standin.server.s
import standin.server.set

/** The user centre's jobs (J70-J78, J53 and J67 from its grid), each from the me tab (J78: the service tab), logged in as user 1001. */
@RunWith(RobolectricTestRunner::class)
class UserCentreJobsTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        // The server must be running before logIn. The no-argument login is the account that the
        // URLs checked below show as uid 1001 with token token1001.
        TestServer.start()
        logIn()
    }

    @Test
    fun meTabShowsTheUserTheFiguresAndMyGames() {
        val tab = meTab()
        val me = tab.requireView()
        val name = me.findViewById<TextView>(R.id.tvUserName)
        // The test waits on both the name and the notice dot, so no assert below reads a view
        // before its data has been applied.
        TestServer.idleUntil { name.text.isNotEmpty() && me.findViewById<View>(R.id.ivHasNotice).visibility == View.VISIBLE }
        assertEquals("千游玩家", name.text.toString())
        assertEquals("实名认证：未认证", me.findViewById<TextView>(R.id.user_verify).text.toString())
        // The four figure cells carry no ids of their own. Going two parents up from the first
        // tvInfo reaches the row that holds them. Each child i has its own tvInfo and tvTitle,
        // which are joined here as "value title", e.g. "500 积分".
        val figures = me.findViewById<View>(R.id.tvInfo).parent.parent as ViewGroup
        assertEquals(listOf("1 代金券", "500 积分", "0 预约", "200 平台币"), (0..3).map { i ->
            figures.getChildAt(i).let { "${it.findViewById<TextView>(R.id.tvInfo).text} ${it.findViewById<TextView>(R.id.tvTitle).text}" } })
        val tabs = me.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("在玩", "预约"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The pager's adapter is a BaseQuickAdapter of Lists; item 0 is the 在玩 page, whose games
        // are listed by name.
        @Suppress("UNCHECKED_CAST") val games = (me.findViewById<ViewPager2>(R.id.viewPager).adapter as BaseQuickAdapter<Lists, *>).data
        assertEquals(listOf("仙途传说", "三国卡牌"), games[0].list.map { it.name })
        // Only the intent to start settings is checked; Robolectric records it without starting
        // the screen.
        me.findViewById<View>(R.id.ivSettings).performClick()
        assertEquals(SettingsV3Activity::class.java.name, shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun myAssetsAndRecharge() {
        val activity = fromMeTab("我的资产")
        // The asset rows are the children of the content root, in layout order; each row's tvDesc
        // holds its figure.
        val rows = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val desc = { i: Int -> rows.getChildAt(i).findViewById<TextView>(R.id.tvDesc).text.toString() }
        TestServer.idleUntil { desc(0).isNotEmpty() }
        // Six rows in order. Row 0's 200 matches the 200 平台币 figure on the me tab, and tapping
        // that row opens recharge.
        assertEquals(listOf("200", "1 张", "2 个", "2 款游戏", "500", "0 件"), (0..5).map(desc))
        rows.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        assertEquals("平台币充值", intent.getStringExtra("title"))
        // Only the fixed part of the recharge URL up to t= is checked, including the uid 1001.
        assertTrue(intent.getStringExtra("url")!!.contains("/?ct=coin&uid=1001&t="))
    }

    @Test
    fun voucherCentreListsEveryGamesVouchersAfterAGamePage() {
        val me = meTab()
        val pager = me.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The test waits until the pager has items. Its first child is a RecyclerView whose row 0
        // holds the nested list of played games.
        TestServer.idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        val playing = row(pager.getChildAt(0) as RecyclerView, 0).findViewById<RecyclerView>(R.id.recyclerView)
        // Tapping the first played game only records a GameDetailActivity intent. The test does
        // not start it, and goes on to the voucher entry of the same me tab.
        row(playing, 0).performClick()
        assertEquals(GameDetailActivity::class.java.name, shadowOf(me.requireActivity()).nextStartedActivity.component!!.className)
        val list = follow(tapEntry(me, "代金券")).findViewById<RecyclerView>(R.id.vouch_recycler)
        // The voucher list gets its adapter some time after setup, so the test waits for it before
        // reading the data.
        TestServer.idleUntil { list.adapter != null }
        @Suppress("UNCHECKED_CAST") val vouchers = (list.adapter as BaseQuickAdapter<VoucherBeanItem, *>).data
        // Vouchers of every game are listed: two of 仙途传说 and one of 三国卡牌.
        assertEquals(listOf("仙途传说", "仙途传说", "三国卡牌"), vouchers.map { it.gname })
    }

    @Test
    fun inviteShowsOneBoxPerCharacterAndTheQrCodeOfTheLink() {
        val share = fromMeTab("邀请好友")
        val code = share.findViewById<RecyclerView>(R.id.rvCode)
        // The invite code is shown one character per row, so QY1001 gives six rows. The texts of
        // rows 0 to 5, flattened, spell it out.
        TestServer.idleUntil { code.adapter?.itemCount == 6 }
        assertEquals(listOf("Q", "Y", "1", "0", "0", "1"), (0..5).flatMap { texts(row(code, it)) })
        // The QR ImageView's bitmap is copied into ARGB pixels and decoded with ZXing's
        // QRCodeReader. The decoded text must be the registration link carrying the same code,
        // i.e. code=QY1001.
        val qr = (share.findViewById<ImageView>(R.id.ivQrcode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("http://www.portal.example/?ct=reg&code=QY1001", read.text)
    }

    @Test
    fun boundCoinsPerGame() {
        val activity = fromMeTab("我的绑币")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Two games have bound coins; row 1 is 三国卡牌 with a balance of 12.
        TestServer.idleUntil { list.adapter?.itemCount == 2 }
        val row = row(list, 1)
        assertEquals("三国卡牌", row.findViewById<TextView>(R.id.tv1).text.toString())
        assertEquals("12", row.findViewById<TextView>(R.id.tv2).text.toString())
        assertEquals("绑币余额", activity.findViewById<TextView>(R.id.tvPoint).text.toString())
    }

    @Test
    fun switchRoleAndDeleteASmallAccount() {
        val activity = fromMeTab("小号管理")
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // The small-account list starts with 5 rows. A first tap on row 0, the 仙途传说 row, cuts the
        // count to 3. A second tap changes the rows again, leaving role 青衣 at row 2.
        TestServer.idleUntil { list.adapter?.itemCount == 5 }
        assertEquals("仙途传说", row(list, 0).findViewById<TextView>(R.id.tvName).text.toString())
        row(list, 0).performClick()
        assertEquals(3, list.adapter!!.itemCount)
        row(list, 0).performClick()
        assertEquals("青衣", row(list, 2).findViewById<TextView>(R.id.tvRoleName).text.toString())
        // Role 0 of small account 1, which the test pairs with row 2, is set inactive on the
        // server so that tvUpdate has something to change. The wait below reads this same JSON
        // object.
        val role = StandInServer.state.rows("small_accounts")[1].list("roles")[0].asJsonObject.apply { this["active"] = false }
        row(list, 2).findViewById<TextView>(R.id.tvUpdate).performClick()
        TestServer.idleUntil { role.get("active").asBoolean }

        // Delete first asks in a dialog. Confirming with 确定 removes the role's whole small
        // account: the list drops to 4 rows, 三国卡牌 moves up to row 2, and only uid 2001 stays on
        // the server.
        row(list, 2).findViewById<TextView>(R.id.tvDelete).performClick()
        assertNotNull(dialogView("确定删除此角色所在的小号吗"))
        dialogView("确定")!!.performClick()
        TestServer.idleUntil { list.adapter?.itemCount == 4 }
        assertEquals("三国卡牌", row(list, 2).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(listOf("2001"), StandInServer.state.rows("small_accounts").map { it.s("uid") })
    }

    @Test
    fun deleteMyComment() {
        val activity = fromMeTab("我的评论")
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // The test waits for the user's single comment before reading row 0.
        TestServer.idleUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        assertEquals("礼包码很好用", row(list, 0).findViewById<TextView>(R.id.tvContent).text.toString())
        row(list, 0).findViewById<TextView>(R.id.btnDelete).performClick()
        assertNotNull(dialogView("是否确认删除"))
        dialogView("确认")!!.performClick()
        TestServer.idleUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isEmpty() }
        // After the confirmation, no discuss row of uid 1001 may remain on the server.
        assertFalse(StandInServer.state.rows("discusses").any { it.s("uid") == "1001" })
    }

    @Test
    fun readANotice() {
        val me = meTab()
        // The test waits for the profile to load before tapping the notice icon of the same me
        // tab.
        TestServer.idleUntil { me.requireView().findViewById<TextView>(R.id.tvUserName).text.isNotEmpty() }
        me.requireView().findViewById<View>(R.id.ivNotice).performClick()
        val activity = follow(shadowOf(me.requireActivity()).nextStartedActivity)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        TestServer.idleUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        // Row 1 is notice 1. Opening it shows its title and text in the detail screen, and the
        // wait checks that the server then records it as read.
        row(list, 1).performClick()
        val detail = follow(shadowOf(activity).nextStartedActivity)
        assertEquals("欢迎加入千游", detail.findViewById<TextView>(R.id.tvNoticeTitle).text.toString())
        assertEquals("新人礼包已发放到您的账户。", detail.findViewById<TextView>(R.id.tvContent).text.toString())
        TestServer.idleUntil { StandInServer.state.find("notices", "id", "1")!!.s("read") == "1" }
    }

    @Test
    fun aboutShowsTheContacts() {
        val activity = fromMeTab("关于我们")
        val phone = activity.findViewById<TextView>(R.id.tvPhone)
        TestServer.idleUntil { phone.text.isNotEmpty() }
        assertEquals("400-800-1234", phone.text.toString())
        assertEquals("周一至周日 9:00-22:00", activity.findViewById<TextView>(R.id.tvTime).text.toString())
        // Only the V prefix of the version is checked, not its digits.
        assertTrue(activity.findViewById<TextView>(R.id.version).text.startsWith("V"))
    }

    @Test
    fun customerServicePageOfTheUser() {
        val service = mainTab<CustomerServiceFragment>(R.id.function)
        val web = service.requireView().findViewById<WebView>(R.id.webview)
        // The kefu page is loaded with the user's token as soon as the tab is shown, so the test
        // reads the last loaded URL without waiting.
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url.startsWith("https://www.gamebox.example/api/app/v3/?ct=app&ac=kefu&token=token1001&t="))
        // An alert with the text 中奖记录, raised through the page's WebChromeClient, should ask to
        // start ZJLSActivity.
        shadowOf(web).webChromeClient.onJsAlert(web, url, "中奖记录", null)
        assertEquals(ZJLSActivity::class.java.name, shadowOf(service.requireActivity()).nextStartedActivity.component!!.className)
    }
}

/** The me tab (MainActivity's tab 4). */
fun meTab(): MeNewFragment = mainTab(R.id.me)

/** Taps the function entry [title] of the me tab [me] once it shows, and returns what that asks to start. */
fun tapEntry(me: MeNewFragment, title: String): Intent {
    val grid = me.requireView().findViewById<RecyclerView>(R.id.rvMeFun)
    // The adapter is re-read on each call. Until the grid has a BaseQuickAdapter, the as? cast
    // gives null, which becomes an empty list.
    @Suppress("UNCHECKED_CAST") val entries = { (grid.adapter as? BaseQuickAdapter<Nav, *>)?.data.orEmpty() }
    TestServer.idleUntil { entries().isNotEmpty() }
    // A title that is not in the grid gives index -1, which is handed to row as it stands.
    row(grid, entries().indexOfFirst { it.name == title }).performClick()
    // Robolectric records the start instead of launching it; nextStartedActivity returns one
    // recorded intent and removes it, or null when none is left.
    return shadowOf(me.requireActivity()).nextStartedActivity
}

/** Taps the me tab's function entry [title] and starts the screen it opens. */
fun fromMeTab(title: String): Activity = follow(tapEntry(meTab(), title))

/** The view of the latest dialog that shows [text], or null. */
fun dialogView(text: String): View? = ShadowDialog.getLatestDialog().window!!.decorView.withText(text)

/** This view or the first view under it that shows [text], or null. */
fun View.withText(text: String): View? = when {
    // Only an exact match of the whole text counts.
    this is TextView && this.text.toString() == text -> this
    // The search goes depth-first in child order, so the first match in layout order wins.
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
    else -> null
}

