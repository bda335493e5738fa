/*
 * Drives the gift centre, gift claiming, my-gifts, voucher, coupon and VIP-price screens under
 * Robolectric. It checks what they show, what they put on the clipboard, which toasts they raise
 * and what StandInServer.state holds afterwards. Every test runs between TestServer.start plus
 * logIn and TestServer.drain. Some tests edit StandInServer.state or switch the user mid-test to
 * reach a branch. The shared helpers start, shownDialog, texts and awaitToast open activities with
 * extras and wait for lists, dialogs and toasts, so assertions read only after the app has handled
 * the server's answers.
 */
package com.quamera.qianyou.giftspoints

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.Game
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.GiftActivity
import com.quamera.qianyou.activities.GiftItemActivity
import com.quamera.qianyou.activities.MyCouponActivity
import com.quamera.qianyou.activities.MyGiftActivity
import com.quamera.qianyou.activities.VipPriceActivity
import com.quamera.qianyou.activities.VouchersActivity
import com.quamera.qianyou.fragments.StrategyFragment
import com.quamera.qianyou.fragments.VipPriceFragment
import com.quamera.qianyou.fragments.v3.GiftItemFragment
import com.quamera.qianyou.TestServer.logIn
import com.quamera.qianyou.TestServer.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.list
import standin.server.s

/** The gift, voucher and coupon jobs (J50-J54) against the stand-in server, and their refusals. */
@RunWith(RobolectricTestRunner::class)
class GiftsTest {
    /**
     * JUnit runs this after each test, passed or failed, so the drain still happens when an
     * assertion throws.
     */
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        // The server is started before logging in. Tests needing another user or none call
        // logIn("1002") or DanmakuSettings.clearUser() on top of this.
        TestServer.start()
        logIn()
    }

    /**
     * Reads the first item of the primary clip as text. The !! makes the test fail with an
     * exception if nothing was copied.
     */
    private fun clip() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    /** The list of [id] in [activity], once its adapter holds rows. */
    private fun list(activity: android.app.Activity, id: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        // The safe cast makes a missing or different adapter count as not ready rather than
        // throwing.
        TestServer.idleUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
        return list
    }

    @Test
    fun giftCentreSearchesGamesAndOpensOne() {
        val centre = start(GiftActivity::class.java)
        val decor = centre.window.decorView
        // the pager makes its pages when it is laid out; the search makes them anew
        val games = {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            centre.supportFragmentManager.fragments.filterIsInstance<GiftItemFragment>().last().requireView().findViewById<RecyclerView>(R.id.rvList)
        }
        // Calls games on every evaluation, so each check in the waits below reads the page present
        // at that moment.
        val names = { (games().adapter as BaseQuickAdapter<*, *>).data.map { (it as Game).name } }
        // Both games must be listed before searching, so the narrowing checked next comes from the
        // search and not from a page still loading.
        TestServer.idleUntil { names().containsAll(listOf("仙途传说", "三国卡牌")) }
        // Sends IME_ACTION_SEARCH to the field, as the keyboard's search key would.
        centre.findViewById<EditText>(R.id.etSearch).apply { setText("三国") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Equality, not containment: only the one matching game may remain.
        TestServer.idleUntil { names() == listOf("三国卡牌") }
        row(games(), 0).performClick()
        val opened = shadowOf(centre).nextStartedActivity
        assertEquals(GiftItemActivity::class.java.name, opened.component!!.className)
        // The gid extra of the opened GiftItemActivity is "2", so 三国卡牌 has id 2 in the server
        // data.
        assertEquals("2", opened.getStringExtra("gid"))
    }

    @Test
    fun claimingAGiftShowsItsCodeToCopy() {
        // Opens game 1's gift list. Its row 0 is the gift whose claim returns XT-NEW-0001.
        val gifts = list(start(GiftItemActivity::class.java, "gid" to "1"), R.id.rvList)
        row(gifts, 0).findViewById<View>(R.id.btGet).performClick()
        val dialog = shownDialog()
        // The code is looked for among every text in the dialog's view tree.
        assertTrue("XT-NEW-0001" in texts(dialog.window!!.decorView))
        dialog.click("复制")
        assertEquals("XT-NEW-0001", clip())
        awaitToast("礼包码已复制,请进入游戏使用")
    }

    @Test
    fun aClaimIsRefusedTwiceWhenThePoolIsEmptyAndWhenLoggedOut() {
        val gifts = list(start(GiftItemActivity::class.java, "gid" to "1"), R.id.rvList)
        val claim = row(gifts, 0).findViewById<View>(R.id.btGet)
        // The same button is tapped four times and each step relies on the one before. The first
        // claim succeeds, and the second one by the same user is refused as already claimed.
        claim.performClick()
        shownDialog().dismiss()
        claim.performClick()
        awaitToast("您已领取过该礼包")
        // User 1002 has not claimed this gift, so the next refusal can only come from the empty
        // pool.
        logIn("1002")
        // Empties gift 1's code list in the server state by removing from the front until its size
        // is 0.
        StandInServer.state.find("gifts", "id", "1")!!.list("codes").apply { while (size() > 0) remove(0) }
        claim.performClick()
        awaitToast("礼包已领完")
        // With no user, the login toast is expected even though the pool is empty.
        DanmakuSettings.clearUser()
        claim.performClick()
        awaitToast("请先登录")
    }

    @Test
    fun myGiftsCopyAUsableCodeAndDeleteAnExpiredOne() {
        val mine = start(MyGiftActivity::class.java)
        // Row 0 of the usable gifts carries the code XT-VIP-0000.
        row(list(mine, R.id.rvList), 0).findViewById<View>(R.id.tvCopy).performClick()
        assertEquals("XT-VIP-0000", clip())
        awaitToast("礼包码复制成功")
        mine.findViewById<View>(R.id.tvHistory).performClick()
        // The history link starts MyGiftActivity with type 1. Robolectric only records that
        // intent, so the next line starts that screen itself.
        assertEquals(1, shadowOf(mine).nextStartedActivity.getIntExtra(CoreConfig.IntentKeys.typeKey(), 0))
        val expired = start(MyGiftActivity::class.java, CoreConfig.IntentKeys.typeKey() to 1)
        row(list(expired, R.id.rvList), 0).findViewById<View>(R.id.ivDelete).performClick()
        // Deleting asks for confirmation, and nothing is removed before 确认 is tapped.
        shownDialog().click("确认")
        // The wait reads the user_gifts table rather than the list, so it checks the stored
        // deletion.
        TestServer.idleUntil { StandInServer.state.rows("user_gifts").none { it.s("card_no") == "SG-OPEN-0001" } }
    }

    @Test
    fun aClaimedVoucherShowsAmongMyCoupons() {
        val vouchers = list(start(VouchersActivity::class.java), R.id.vouch_recycler)
        row(vouchers, 0).findViewById<View>(R.id.get_vouch).performClick()
        awaitToast("领取成功")
        val coupons = list(start(MyCouponActivity::class.java), R.id.rvList)
        // The voucher claimed above must appear among the names on My coupons.
        assertTrue("仙途传说满减券" in (coupons.adapter as BaseQuickAdapter<*, *>).data.map { (it as com.gushenge.core.beans.MyCoupon).name })
    }

    @Test
    fun aUsedUpVoucherGreysItsButton() {
        val vouchers = list(start(VouchersActivity::class.java), R.id.vouch_recycler)
        // Row 1 is a used-up voucher, so its button starts out unclickable.
        assertFalse(row(vouchers, 1).findViewById<View>(R.id.get_vouch).isClickable)
        val first = row(vouchers, 0).findViewById<View>(R.id.get_vouch)
        first.performClick()
        awaitToast("领取成功")
        // A successful claim leaves the button clickable. Only the second tap, refused as already
        // claimed, greys it.
        assertTrue(first.isClickable)
        first.performClick()
        awaitToast("您已领取过该代金券")
        assertFalse(first.isClickable)
    }

    @Test
    fun aGamesStrategiesOpenInTheBrowserBesideItsVipPrices() {
        val page = start(VipPriceActivity::class.java, "gid" to "1")
        val decor = page.window.decorView
        // The page is laid out at 1080x1920 so that its pager creates its fragments.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        // Looks up the first fragment of the given type and its list by id on each call, so it
        // reads the fragment present at that moment.
        val tab = { type: Class<*>, list: Int -> page.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById<RecyclerView>(list) }
        TestServer.idleUntil { tab(StrategyFragment::class.java, R.id.img_recycler).adapter != null }
        val strategy = row(tab(StrategyFragment::class.java, R.id.img_recycler), 0)
        assertTrue("仙途传说新手攻略" in texts(strategy))
        strategy.performClick()
        // The strategy row opens a browser screen with the article URL under CoreConfig.urlKey.
        assertEquals("http://www.portal.example/?ct=news&ac=content&id=1", shadowOf(page).nextStartedActivity.getStringExtra(CoreConfig.urlKey))
        TestServer.idleUntil { tab(VipPriceFragment::class.java, R.id.vip_recycler).adapter != null }
        // Row 1 of the VIP list shows exactly two texts: the level and its recharge threshold.
        assertEquals(listOf("VIP2", "累计充值30元"), texts(row(tab(VipPriceFragment::class.java, R.id.vip_recycler), 1)))
    }
}
