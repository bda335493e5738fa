/*
 * Drives the app's screens under Robolectric against TestServer, which setUp starts and drain is
 * called on after each test. Each test follows one user path: it edits StandInServer.state when it
 * needs a branch, calls logIn when the path needs a user, builds an activity and taps views. Loads
 * that finish later are awaited with TestServer.idleUntil and a condition on the view tree.
 * Refresh layouts are instead stepped with timed idleFor calls on the main looper. Navigation is
 * checked by taking Intents from the application's started-activity queue with started() or
 * peek(), and open() builds the next screen from that Intent, so every hop carries the extras the
 * previous screen really set.
 */
package com.quamera.qianyou.qy

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.api.local.prefs.settings.DeviceInfo
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.AppraiseContentActivity
import com.quamera.qianyou.activities.ArtDetailActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.MoresActivity
import com.quamera.qianyou.activities.VerifiedActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.BuyGameAiWanActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.ContactServiceActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.GiftContentNumActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.GongLueContentActivity
import com.quamera.qianyou.activities.qianyou.ui.activity.TermsActivity
import com.quamera.qianyou.activities.qianyou.ui.fragment.HomeFragment
import com.quamera.qianyou.activities.qianyou.ui.activity.GoodsContentActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.AppraiseCommentQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.AppraiseQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.BuyGameYiYuanActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.GameQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.GiftQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.MainQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.activity.SearchQianYouActivity
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.ArtsYhsyFragment
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.HuoDongByGameFragment
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.MeNewShouYouFragment
import com.quamera.qianyou.activities.qianyou_chongzhi.fragment.SortNewFragment
import com.quamera.qianyou.TestServer.logIn
import com.quamera.qianyou.TestServer.row
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import standin.server.list
import standin.server.set
import standin.server.strings
import java.time.Duration

/**
 * The second shell's jobs (J04, J07, J20, J90, J92, J94-J101), going the user's way from MainQianYouActivity or the
 * screen that opens them, and the branches issue 12 names.
 */
@RunWith(RobolectricTestRunner::class)
class QyJobsTest {
    /**
     * Pairs with setUp: TestServer.drain runs after every test, whatever the test left behind.
     */
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        // Started before any activity is built, because screens built with setup() may send
        // requests while they are being created.
        TestServer.start()
    }

    @Test
    fun switchSections() {
        // main() sets the agreement flag first, so no agreement dialog covers the buttons clicked
        // below.
        val main = main()
        // Each pair is a bottom button and the simple class name of the fragment it should reveal.
        // HomeRXFragment is named only as a string, which is all that shown() compares.
        val tabs = listOf(R.id.tribalButton to "HomeFragment", R.id.goto_collent to "ArtsYhsyFragment",
            R.id.gift_btn to "SortNewFragment", R.id.service_chat to "MeNewShouYouFragment", R.id.homebtn to "HomeRXFragment")
        for ((button, fragment) in tabs) {
            main.findViewById<View>(button).performClick()
            // True only when exactly one of the five listed fragments is visible and it is the one
            // just clicked. A tab that leaves the previous section visible keeps the wait from
            // succeeding.
            TestServer.idleUntil { shown(main, tabs.map { it.second }) == listOf(fragment) }
        }
    }

    @Test
    fun acceptTheAgreementOnce() {
        // Built directly rather than through main(), which would set the agreement flag and skip
        // the dialog this test has to tap.
        val first = Robolectric.buildActivity(MainQianYouActivity::class.java).setup().get()
        // In this dialog tv3 is the accepting view; the next test uses tv2 as the refusing one.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv3).performClick()
        assertTrue(DanmakuSettings.isPactAgreed())
        // A second launch after accepting must not put a showing dialog on top, so the latest
        // dialog is either the first, already dismissed, one or a hidden one.
        Robolectric.buildActivity(MainQianYouActivity::class.java).setup()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Accepting keeps the first screen alive, unlike refusing in the next test.
        assertFalse(first.isFinishing)
    }

    @Test
    fun refusingTheAgreementClosesTheScreen() {
        val main = Robolectric.buildActivity(MainQianYouActivity::class.java).setup().get()
        // Refusing must both finish the screen and leave the stored flag false.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv2).performClick()
        assertTrue(main.isFinishing)
        assertFalse(DanmakuSettings.isPactAgreed())
    }

    @Test
    fun hotGamesAndSearch() {
        val main = main()
        val grid = main.findViewById<RecyclerView>(R.id.toprv)
        // The hot-games grid holds two rows, and row 1 leads to game 2.
        TestServer.idleUntil { grid.adapter?.itemCount == 2 }
        assertEquals("三国卡牌", row(grid, 1).findViewById<TextView>(R.id.rTitleMain).text.toString())
        row(grid, 1).performClick()
        assertEquals("2", started().getStringExtra("gid"))
        // A query of only spaces must start nothing. peek() checks this without taking an Intent
        // off the queue.
        search(main.findViewById(R.id.home_searchzm), "  ")
        assertNull(peek())
        search(main.findViewById(R.id.home_searchzm), "仙途")
        // The query travels to the next screen as the keyWords extra.
        assertEquals("仙途", started().getStringExtra("keyWords"))
    }

    @Test
    fun activityHomeBannerAndSearch() {
        val main = main()
        main.findViewById<View>(R.id.tribalButton).performClick()
        // The banner gets its adapter only after the home data arrives, so the wait keys on it.
        // The cast is applied to the plain View because Banner is generic.
        TestServer.idleUntil { (section<HomeFragment>(main)?.findViewById<View>(R.id.banner) as Banner<*, *>?)?.adapter != null }
        val home = section<HomeFragment>(main)!!
        val banner = home.findViewById<View>(R.id.banner) as Banner<*, *>
        val pages = banner.adapter as BannerImageAdapter<*>
        // A page holder is created by hand with the pager's first child as parent and bound at
        // position 1. The click therefore runs the adapter's own binding for that entry, which
        // leads to game 1.
        val page = pages.onCreateViewHolder(banner.viewPager2.getChildAt(0) as ViewGroup, 0)
        pages.onBindViewHolder(page, 1)
        page.imageView.performClick()
        assertEquals("1", started().getStringExtra("gid"))
        search(home.findViewById(R.id.edittext), "攻略")
        assertEquals("攻略", started().getStringExtra("keyWords"))
    }

    /** J91's 活动攻略 tab with no game activities: pulling up for more only ends the pull. */
    @Test
    fun loadingMoreWhenNoGameHasActivities() {
        // Changes the kind of the first qy_gonglue row of kind huodong to gonglue. The activity
        // tab then finds no game with activities.
        StandInServer.state.find("qy_gonglue", "kind", "huodong")!!["kind"] = "gonglue"
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Hosted in a bare FragmentActivity so the fragment runs without MainQianYouActivity's
        // other sections. commitNow creates its view before findViewById.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HuoDongByGameFragment()).commitNow()
        TestServer.drain()
        val layout = host.findViewById<SmartRefreshLayout>(R.id.root)
        // Starts a pull-up. The two seconds of main-looper time let the layout's timers run, and
        // afterwards the state must be back at None rather than stuck loading.
        layout.autoLoadMore()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(RefreshState.None, layout.state)
    }

    /**
     * J93: the section lists the default category 热血传奇 (game 1) and shows the categories (the code taps 游戏分类
     * itself once they arrive); choosing 卡牌三国 lists game 2; a tap on 游戏分类 shows them again.
     */
    @Test
    fun browseACategory() {
        val main = main()
        main.findViewById<View>(R.id.gift_btn).performClick()
        // Kept as lambdas, because the section's view and adapter must be looked up again on every
        // poll and may not exist yet.
        val right = { section<SortNewFragment>(main)?.findViewById<RecyclerView>(R.id.right) }
        val first = { row(right()!!, 0).findViewById<TextView>(R.id.game_name).text.toString() }
        TestServer.idleUntil { right()?.adapter?.itemCount == 1 }
        assertEquals("仙途传说", first())
        // No tap precedes this: the fragment opens the category dialog on its own once the
        // categories load.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val sorts = dialog.findViewById<RecyclerView>(R.id.sortRecycler)
        assertEquals("卡牌三国", row(sorts, 1).findViewById<TextView>(R.id.gameSort).text.toString())
        // Picking row 1 must close the dialog before the list reloads.
        row(sorts, 1).performClick()
        assertFalse(dialog.isShowing)
        // Both the count and the name are checked, because the count is 1 before and after the
        // switch.
        TestServer.idleUntil { right()!!.adapter?.itemCount == 1 && first() == "三国卡牌" }
        row(right()!!, 0).findViewById<View>(R.id.linear_game).performClick()
        assertEquals("2", started().getStringExtra("gid"))
        section<SortNewFragment>(main)!!.findViewById<View>(R.id.tuijian).performClick()
        // Identity check: tapping tuijian must build a new dialog that shows, not leave the old
        // dismissed one as the latest.
        assertTrue(ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing)
    }

    /** J93 without 热血传奇 among the categories: nothing is listed, pulling up for more only ends the pull, a pick lists its games. */
    @Test
    fun browseACategoryWhenTheDefaultIsMissing() {
        // With the default category renamed, the section has nothing to list at first.
        StandInServer.state.find("qy_sorts", "name", "热血传奇")!!["name"] = "传奇"
        val main = main()
        main.findViewById<View>(R.id.gift_btn).performClick()
        // Waits on the dialog's list as the sign that categories loaded, since the game list stays
        // empty.
        TestServer.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.sortRecycler) != null }
        val layout = section<SortNewFragment>(main)!!.findViewById<SmartRefreshLayout>(R.id.root)
        // Two timed steps surround a drain, so any server work the pull started is handled before
        // the layout's state is read.
        layout.autoLoadMore()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        TestServer.drain()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(RefreshState.None, layout.state)
        // Row 1 of the categories must still list its games even though the default was never
        // found.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.sortRecycler), 1).performClick()
        val right = section<SortNewFragment>(main)!!.findViewById<RecyclerView>(R.id.right)
        TestServer.idleUntil { right.adapter?.itemCount == 1 }
        assertEquals("三国卡牌", row(right, 0).findViewById<TextView>(R.id.game_name).text.toString())
    }

    @Test
    fun downloadFromTheGamePageWithItsTabs() {
        // Mode 1 on the qianyou channel turns the page's main button into 下载. game() relies on the
        // seed's mode 0, which gives 立即购买.
        StandInServer.state.find("qy_channels", "channel", "qianyou")!!["mode"] = "1"
        logIn()
        val game = open(Intent().putExtra("gid", "1"), GameQianYouActivity::class.java)
        TestServer.idleUntil { game.findViewById<TextView>(R.id.linghao).text == "下载" }
        // The game page's ViewPager holds four tabs.
        assertEquals(4, game.findViewById<ViewPager>(R.id.viewpagers).adapter!!.count)
        game.findViewById<View>(R.id.linghao).performClick()
        val download = started()
        assertEquals(Intent.ACTION_VIEW, download.action)
        // The download leaves as an ACTION_VIEW Intent. The prefix check accepts both http and
        // https addresses.
        assertTrue(download.dataString!!.startsWith("http"))
    }

    @Test
    fun buyAnAccountOnTheGamePageAndPay() {
        // In these tests user 1002 passes the buy checks, 1001 lacks a real name and 1003 is under
        // 18.
        logIn("1002")
        val game = game()
        game.findViewById<View>(R.id.linghao).performClick()
        // The buy tap answers only after a request, so the queue is polled with peek until an
        // Intent appears.
        TestServer.idleUntil { peek() != null }
        val pay = open(started(), BuyGameYiYuanActivity::class.java)
        val page = pay.findViewById<WebView>(R.id.webview_test)
        // The payment page's URL must carry the user_h5p_1y action and an amount of 30.
        assertTrue(shadowOf(page).lastLoadedUrl.contains("ac=user_h5p_1y&money=30"))
        // Passing zfcg to the page's WebChromeClient.onJsAlert must send the user to
        // MainQianYouActivity at pageIndex 3 and finish the payment screen.
        shadowOf(page).webChromeClient.onJsAlert(page, "", "zfcg", null)
        val back = started()
        assertEquals(MainQianYouActivity::class.java.name, back.component!!.className)
        assertEquals(3, back.getIntExtra("pageIndex", 0))
        assertTrue(pay.isFinishing)
    }

    /** The game page's buy button: no real name → VerifiedActivity, under 18 → refused. */
    @Test
    fun buyingOnTheGamePageNeedsAnAdultsRealName() {
        logIn("1001")
        game().findViewById<View>(R.id.linghao).performClick()
        TestServer.idleUntil { peek() != null }
        assertEquals(VerifiedActivity::class.java.name, started().component!!.className)
        // Switches the user on TestServer; game() builds a new page, so the refusal is decided for
        // 1003.
        logIn("1003")
        game().findViewById<View>(R.id.linghao).performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "您已通过实名认证，未满18岁禁止买卖账号" }
    }

    @Test
    fun searchAndReadAStrategy() {
        // An empty keyWords extra lists more than one strategy before any search.
        val search = open(Intent().putExtra("keyWords", ""), SearchQianYouActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.myrecycler)
        // The elvis operator binds tighter than >, so a list with no adapter yet counts as 0 rows.
        TestServer.idleUntil { list.adapter?.itemCount ?: 0 > 1 }
        search(search.findViewById(R.id.edittext), "新手")
        TestServer.idleUntil { list.adapter?.itemCount == 1 }
        row(list, 0).performClick()
        val strategy = open(started(), GongLueContentActivity::class.java)
        // Tapping row 0 opens the strategy with id 1 in its WebView.
        assertTrue(shadowOf(strategy.findViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("ac=get_gonglue_content&id=1"))
        // Two history entries make canGoBack true. Back must then step the WebView back rather
        // than finish the screen.
        shadowOf(strategy.findViewById<WebView>(R.id.webview)).run { pushEntryToHistory(lastLoadedUrl); pushEntryToHistory("https://www.portal.example/?ct=appnew&ac=get_gonglue_content&id=2") }
        strategy.onBackPressed()
        assertFalse(strategy.isFinishing)
    }

    @Test
    fun receivedAccountsAreCopied() {
        val main = meWithAccounts()
        val account = row(main.findViewById(R.id.accountRv), 0)
        // The received account's name is shown in the gamename view of row 0.
        assertEquals("sg_880021", account.findViewById<TextView>(R.id.gamename).text.toString())
        account.findViewById<View>(R.id.fuzhi1).performClick()
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast())
    }

    /** Another user with no received accounts sees the tip and none of the first user's rows. */
    @Test
    fun anotherUserSeesNoneOfTheReceivedAccounts() {
        val main = meWithAccounts()
        // The user is switched while the old screen stays open. Leaving and re-entering the me
        // section is how the test makes it read user 1002.
        logIn("1002")
        main.findViewById<View>(R.id.tribalButton).performClick()
        main.findViewById<View>(R.id.service_chat).performClick()
        val me = section<MeNewShouYouFragment>(main)!!
        TestServer.idleUntil { me.findViewById<View>(R.id.tipstwo).visibility == View.VISIBLE }
        // The first user's row must be removed from the list, not just hidden behind the tip.
        assertEquals(0, me.findViewById<RecyclerView>(R.id.accountRv).adapter!!.itemCount)
    }

    @Test
    fun settingsFromTheMeSection() {
        val main = meWithAccounts()
        main.findViewById<View>(R.id.myQuan).performClick()
        val settings = open(started(), MoresActivity::class.java)
        // Turning the switch on must store password login in DeviceInfo.
        settings.findViewById<Switch>(R.id.id_activity_login_model_password).performClick()
        assertTrue(DeviceInfo.isPasswordLogin())
        // Settings rows have no ids here, so they are reached by position under the content root.
        // Child 3 opens TermsActivity, and reordering that layout changes which row this clicks.
        val rows = settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        rows.getChildAt(3).performClick()
        assertEquals(TermsActivity::class.java.name, started().component?.className)
    }

    @Test
    fun readAnArticleWithItsComments() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // newInstance(1) selects the article category this section loads; two articles come back.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ArtsYhsyFragment.newInstance(1)).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.right)
        TestServer.idleUntil { list.adapter?.itemCount == 2 }
        assertEquals("三国卡牌阵容推荐", row(list, 0).findViewById<TextView>(R.id.rTitleMain).text.toString())
        row(list, 1).performClick()
        val article = open(started(), ArtDetailActivity::class.java)
        // The title is filled in asynchronously, so the wait precedes the equality check.
        TestServer.idleUntil { article.findViewById<TextView>(R.id.tvTitleMain).text.isNotEmpty() }
        assertEquals("仙途传说新门派上线", article.findViewById<TextView>(R.id.tvTitleMain).text.toString())
        // The comment list fills in separately from the title and must reach one comment.
        TestServer.idleUntil { article.findViewById<RecyclerView>(R.id.commentlist).adapter!!.itemCount == 1 }
    }

    @Test
    fun claimAGiftCode() {
        logIn("1002")
        // gameGift reaches GiftQianYouActivity only after a request, hence the peek wait.
        game().findViewById<View>(R.id.gameGift).performClick()
        TestServer.idleUntil { peek() != null }
        val gifts = open(started(), GiftQianYouActivity::class.java)
        val list = gifts.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.idleUntil { list.adapter?.itemCount == 2 }
        row(list, 0).findViewById<View>(R.id.btGet).performClick()
        // The claim has been answered once the dialog's code text starts with XT-NEW.
        TestServer.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.lbm)?.text?.startsWith("XT-NEW") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        assertEquals("礼包码已复制,请进入游戏使用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGiftClaimedLoggedOutAsksForALogin() {
        // No logIn here, so tapping a gift goes down the logged-out branch.
        val gifts = open(Intent().putExtra("gid", "1"), GiftQianYouActivity::class.java)
        val list = gifts.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.idleUntil { list.adapter?.itemCount == 2 }
        // Here the whole row is tapped, not its btGet button.
        row(list, 0).performClick()
        TestServer.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun readLikeReplyAndWriteReviews() {
        logIn("1002")
        game().findViewById<View>(R.id.gamePingrl).performClick()
        val reviews = open(started(), AppraiseQianYouActivity::class.java)
        val list = reviews.findViewById<RecyclerView>(R.id.pinglun_recycler)
        TestServer.idleUntil { list.adapter?.itemCount ?: 0 > 0 }
        // Remembered so the last step can demand exactly one more review.
        val count = list.adapter!!.itemCount
        row(list, 0).performClick()
        TestServer.idleUntil { peek() != null }
        val opened = started()
        val review = open(opened, AppraiseContentActivity::class.java)
        TestServer.idleUntil { review.findViewById<TextView>(R.id.summary).text.isNotEmpty() }
        review.findViewById<View>(R.id.shineBtnTop).performClick()
        // The like is checked on the server state: the zans list of the discusses row whose id is
        // the opened sid must contain 1002.
        TestServer.idleUntil { "1002" in StandInServer.state.find("discusses", "id", opened.getStringExtra("sid")!!)!!.list("zans").strings() }
        review.findViewById<View>(R.id.appraiseUser).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The reply dialog's field is found by type, walking the decor view depth-first with
        // firstEditText.
        dialog.window!!.decorView.firstEditText()!!.setText("说得对")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "回复成功" }
        reviews.findViewById<View>(R.id.writeComment).performClick()
        val write = open(started(), AppraiseCommentQianYouActivity::class.java)
        write.findViewById<EditText>(R.id.etContent).setText("新门派很好玩")
        write.findViewById<View>(R.id.btCommits).performClick()
        // The writer finishes only after the post succeeds, so the toast is read afterwards.
        TestServer.idleUntil { write.isFinishing }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        // A fresh reviews screen for game 1 must list count + 1 rows.
        Robolectric.buildActivity(AppraiseQianYouActivity::class.java, Intent().putExtra("gid", "1")).setup()
            .get().findViewById<RecyclerView>(R.id.pinglun_recycler).let { TestServer.idleUntil { it.adapter?.itemCount == count + 1 } }
    }

    @Test
    fun aReviewWithoutTextIsRefused() {
        logIn("1002")
        val write = open(Intent().putExtra("gid", "1"), AppraiseCommentQianYouActivity::class.java)
        // No text was entered, so the refusal toast appears at once and no wait is needed.
        write.findViewById<View>(R.id.btCommits).performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertFalse(write.isFinishing)
    }

    /** The review writer's add tile opens the album again after a pick was cancelled. */
    @Test
    fun theAddTileStillPicksAfterACancelledPick() {
        val write = open(Intent().putExtra("gid", "1"), AppraiseCommentQianYouActivity::class.java)
        val images = write.findViewById<RecyclerView>(R.id.rvImages)
        row(images, 0).performClick()
        // Sends RESULT_CANCELED back for the album request. The second tap on the add tile must
        // start a new activity for result.
        shadowOf(write).receiveResult(shadowOf(write).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())
        row(images, 0).performClick()
        assertNotNull(shadowOf(write).nextStartedActivityForResult)
    }

    /** A listed account's buy button: no real name → VerifiedActivity, under 18 → refused, adult → the payment page. */
    @Test
    fun buyingAListedAccountNeedsAnAdultsRealName() {
        // Each pair is a user and the screen the buy tap must open. null means a refusal toast
        // instead.
        for ((uid, expected) in listOf("1001" to VerifiedActivity::class.java.name, "1003" to null, "1002" to BuyGameAiWanActivity::class.java.name)) {
            logIn(uid)
            val goods = open(Intent().putExtra("content_id", "1"), GoodsContentActivity::class.java)
            TestServer.idleUntil { goods.findViewById<TextView>(R.id.new_price).text.toString() == "168" }
            // Cleared so the toast wait below cannot match a toast left over from an earlier user.
            ShadowToast.reset()
            goods.findViewById<View>(R.id.go_bye).performClick()
            if (expected == null) {
                TestServer.idleUntil { ShadowToast.getTextOfLatestToast() != null }
                assertEquals("您已通过实名认证，未满18岁禁止买卖账号", ShadowToast.getTextOfLatestToast())
            } else {
                TestServer.idleUntil { peek() != null }
                assertEquals(expected, started().component!!.className)
            }
        }
    }

    /** A listed account without pictures opens the payment page all the same. */
    @Test
    fun buyingAListedAccountWithoutPictures() {
        // The listed account gets an empty previews list, so its page has no pictures.
        StandInServer.state.find("qy_goods", "id", "1")!!["previews"] = listOf<String>()
        logIn("1002")
        val goods = open(Intent().putExtra("content_id", "1"), GoodsContentActivity::class.java)
        TestServer.idleUntil { goods.findViewById<TextView>(R.id.new_price).text.toString() == "168" }
        goods.findViewById<View>(R.id.go_bye).performClick()
        TestServer.idleUntil { peek() != null }
        val pay = open(started(), BuyGameAiWanActivity::class.java)
        // The payment page shows the same price with a ￥ prefix.
        assertEquals("￥168", pay.findViewById<TextView>(R.id.price).text.toString())
    }

    /** J102's gift page (unreached): a code is handed out and copied. */
    @Test
    fun oldGiftPageHandsOutACode() {
        logIn()
        // comment_id selects the gift; a logged-in user is needed for the code.
        val page = open(Intent().putExtra("comment_id", "1"), GiftContentNumActivity::class.java)
        TestServer.idleUntil { page.findViewById<TextView>(R.id.title_content).text.isNotEmpty() }
        page.findViewById<View>(R.id.get_cdk).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's message carries the handed-out code; the positive button copies it.
        assertEquals("礼包码为：XT-NEW-0001", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "复制成功，马上领取了。" }
    }

    @Test
    fun contactService() {
        val kefu = main().findViewById<View>(R.id.me_kefu)
        // The service entry stays hidden until data arrives, so it is only clicked once visible.
        TestServer.idleUntil { kefu.visibility == View.VISIBLE }
        kefu.performClick()
        val service = open(started(), ContactServiceActivity::class.java)
        service.findViewById<View>(R.id.copy_qq).performClick()
        assertEquals("客服QQ已复制", ShadowToast.getTextOfLatestToast())
    }

    /** The main screen, the agreement already accepted. */
    private fun main(): MainQianYouActivity {
        // Set before the activity is built, because the dialog is decided during setup.
        DanmakuSettings.setPactAgreed(true)
        return Robolectric.buildActivity(MainQianYouActivity::class.java).setup().get()
    }

    /** The main screen's me section, logged in, once the received account shows. */
    private fun meWithAccounts(): MainQianYouActivity {
        // logIn without an argument logs in the user who owns the received account.
        logIn()
        val main = main()
        main.findViewById<View>(R.id.service_chat).performClick()
        // Looked up through the activity, since accountRv stays null until the me section's view
        // exists.
        TestServer.idleUntil { main.findViewById<RecyclerView>(R.id.accountRv)?.adapter?.itemCount == 1 }
        return main
    }

    /** The page of seed game 1 in buying mode (the channel's mode 0). */
    private fun game(): GameQianYouActivity {
        val game = open(Intent().putExtra("gid", "1"), GameQianYouActivity::class.java)
        // Waits for the buying label, which also shows the page's data has arrived.
        TestServer.idleUntil { game.findViewById<TextView>(R.id.linghao).text == "立即购买" }
        return game
    }

    /** Which of the [sections] show. */
    private fun shown(activity: FragmentActivity, sections: List<String>) =
        activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }.filter { it in sections }

    /** The view of the main screen's section [F], or null before it is added. */
    private inline fun <reified F> section(main: FragmentActivity): View? = main.supportFragmentManager.fragments.firstOrNull { it is F }?.view

    /**
     * Types the text, then fires the search action a keyboard would send, so the field's
     * editor-action handling runs.
     */
    private fun search(field: EditText, text: String) {
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * If the Intent names a component, it must be type, so a screen that starts the wrong target
     * fails here. The copy with setClass also lets a bare Intent of extras open type.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        if (intent.component != null) assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
    }

    /**
     * Reads the next started Intent without removing it, so polling does not consume what
     * started() later takes.
     */
    private fun peek(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()

    /**
     * Removes and returns the next started Intent. The non-null return type makes a missing start
     * fail at this call.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Depth-first: returns this view if it is an EditText, otherwise the first EditText found
     * among its children in order, or null.
     */
    private fun View.firstEditText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).firstEditText() } }
}
