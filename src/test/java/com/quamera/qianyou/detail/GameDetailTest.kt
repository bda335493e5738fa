/*
 * Exercises the game page the way the app's lists open it. AppUtils.openGameDetail starts an
 * intent, TestServer.follow turns that intent into the live activity, and open waits until the
 * name label fills. Tab contents are reached by setting the ViewPager page and idling the main
 * looper so the fragment exists, then searching its view for the first RecyclerView. Several tests
 * begin logged out, see the click redirect to LoginActivity, call logIn and click again. The
 * h1600dp qualifier gives a tall screen.
 */
package com.quamera.qianyou.detail

import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.GameDetailActivity
import com.quamera.qianyou.fragments.GameDealFragment
import com.quamera.qianyou.fragments.GameDetailFragment
import com.quamera.qianyou.fragments.GameGiftDetailFragment
import com.quamera.qianyou.fragments.GameServerFragment
import com.quamera.qianyou.giftspoints.awaitToast
import com.quamera.qianyou.giftspoints.click
import com.quamera.qianyou.TestServer.follow
import com.quamera.qianyou.giftspoints.shownDialog
import com.quamera.qianyou.giftspoints.texts
import com.quamera.qianyou.TestServer.logIn
import com.quamera.qianyou.utils.AppUtils
import com.tencent.smtt.sdk.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import standin.server.StandInServer
import standin.server.obj
import standin.server.s

/** J39 the game page (with J51's claim from its gift tab) and J40 the H5 game, opened as the lists open a game. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class GameDetailTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        TestServer.start()
        DanmakuSettings.clearUser()
    }

    /** Opens game [gid] the way a list row does, and waits for its page to fill. */
    private fun open(gid: String): GameDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.openGameDetail(app, gid)
        // follow builds the activity from the intent the list entry started, so the page gets the
        // same extras a real tap gives it.
        val activity = follow(shadowOf(app).nextStartedActivity) as GameDetailActivity
        TestServer.idleUntil { activity.findViewById<TextView>(R.id.name).text.isNotEmpty() }
        return activity
    }

    /** The list of tab [T] (page [tab]) once it shows rows. */
    private inline fun <reified T : Fragment> tabList(activity: GameDetailActivity, tab: Int): RecyclerView {
        activity.findViewById<ViewPager>(R.id.viewpager).currentItem = tab
        // Idling lets the pager create the chosen tab's fragment, and requireView below throws if
        // its view is not made yet.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is picked by type, not by position, because the manager's list also holds
        // the tabs already visited.
        val list = find(activity.supportFragmentManager.fragments.first { it is T }.requireView())!!
        // childCount counts laid-out rows, not adapter items, so callers can read the children
        // straight away.
        TestServer.idleUntil { list.childCount > 0 }
        return list
    }

    /** The first list under [view]. */
    fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /**
     * Takes the next started intent off the shadow's queue, so each start can be read once.
     */
    private fun started(activity: GameDetailActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun gamePageShowsTheGameItsTabsCommentsServersAndDeals() {
        val activity = open("1")
        assertEquals("大小: 512M | 角色扮演", activity.findViewById<TextView>(R.id.desc).text.toString())
        val pager = activity.findViewById<ViewPager>(R.id.viewpager).adapter!!
        // This title order is what the tab indices 0 to 3 passed to tabList rely on.
        assertEquals(listOf("详情", "开服", "交易", "礼包"), (0 until pager.count).map { pager.getPageTitle(it).toString() })
        val comments = tabList<GameDetailFragment>(activity, 0)
        TestServer.idleUntil { texts(comments).contains("礼包码很好用") }
        val servers = tabList<GameServerFragment>(activity, 1)
        TestServer.idleUntil { texts(servers).containsAll(listOf("仙途1服", "已开服", "仙途2服", "即将开服")) }
        val deals = tabList<GameDealFragment>(activity, 2)
        assertEquals("仙途传说 80级满V号", deals.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        deals.getChildAt(0).performClick()
        // Tapping a deal row starts a screen with the type extra set to 9.
        assertEquals(9, started(activity).getIntExtra("type", 0))
        activity.findViewById<View>(R.id.ivShare).performClick()
        // Sharing gives this failure toast in this test.
        awaitToast("分享失败")
    }

    @Test
    fun h5GameStartsWithTheUsersLogin() {
        val activity = open("3")
        // Game 3 is an H5 game, so it has no download button.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.download).visibility)
        activity.findViewById<View>(R.id.start).performClick()
        // Starting while logged out goes to login rather than to the game.
        assertEquals("com.quamera.qianyou.activities.LoginActivity", started(activity).component!!.className)
        logIn()
        activity.findViewById<View>(R.id.start).performClick()
        // The page's WebView is reached through its view property, which is the platform view that
        // Robolectric's shadow can read.
        val url = shadowOf(follow(started(activity)).findViewById<WebView>(R.id.webview).view).lastLoadedUrl
        // Only the prefix is compared, so the value after t= is left unchecked; the uid parameter
        // carries token1001.
        assertTrue(url, url.startsWith("http://www.portal.example/?ct=h5login&gid=3&uid=token1001&type=1&t="))
    }

    @Test
    fun collectAndUncollect() {
        val activity = open("1")
        val collect = activity.findViewById<View>(R.id.tvCollect)
        collect.performClick()
        assertEquals("com.quamera.qianyou.activities.LoginActivity", started(activity).component!!.className)
        logIn()
        // Reads the collections table directly, so each change is checked on the server rather
        // than on the button.
        val collected = { StandInServer.state.rows("collections").any { it.s("uid") == "1001" && it.s("target") == "1" } }
        collect.performClick()
        TestServer.idleUntil { collected() }
        TestServer.drain() // the page fetches the game again to learn the collect id
        collect.performClick()
        // The second click removes the row, which relies on the collect id fetched during the
        // drain above.
        TestServer.idleUntil { !collected() }
    }

    @Test
    fun downloadButtonWithAndWithoutAPackage() {
        open("4").findViewById<View>(R.id.download).performClick()
        // Game 4 has no package, so the click only gives a toast.
        awaitToast("当前游戏不支持下载,请联系客服添加游戏包")
        // as on a device, the public Download folder lies in the external storage the installer's FileProvider shares
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        val game = open("2")
        val button = game.findViewById<TextView>(R.id.download)
        assertEquals("下载", button.text.toString())
        button.performClick()
        // The label changes to the install text once the download has finished.
        TestServer.idleUntil { button.text.toString() == "安装" }
        button.performClick()
        // Installing starts an intent typed with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", started(game).type)
    }

    @Test
    fun postedCommentIsListed() {
        logIn()
        open("1").findViewById<View>(R.id.tvAddDiscuss).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etContent)!!.setText("新版本很流畅")
        dialog.findViewById<View>(R.id.btSend)!!.performClick()
        awaitToast("评论成功")
        // A fresh page is opened so its comments are fetched after the post.
        val comments = tabList<GameDetailFragment>(open("1"), 0)
        TestServer.idleUntil { texts(comments).contains("新版本很流畅") }
    }

    /** The end of the comments shows, and its footer is tapped while the next page is on its way: that page is listed once. */
    @Test
    fun moreCommentsAreListedOnce() {
        // Ten more comments for game 1 are added, so the list has a further page to load.
        repeat(10) { StandInServer.state.insert("discusses", obj("gid" to "1", "uid" to "1002", "content" to "评论$it")) }
        val comments = tabList<GameDetailFragment>(open("1"), 0)
        TestServer.idleUntil { texts(comments).contains("评论9") }
        val all = 1 + StandInServer.state.rows("discusses").count { it.s("gid") == "1" } // the game's header and its comments
        synchronized(StandInServer) { // a slow server: it answers once the footer has been tapped
            // Scrolling far down brings the footer into view.
            comments.scrollBy(0, 100_000)
            // The last adapter position is the load-more footer.
            val footer = comments.findViewHolderForAdapterPosition(comments.adapter!!.itemCount - 1)!!.itemView
            shadowOf(Looper.getMainLooper()).idle()
            footer.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After waiting for at least every item, the drain lets any late reply land, so a page
        // listed twice would show as a larger count.
        TestServer.idleUntil { (comments.adapter as BaseQuickAdapter<*, *>).data.size >= all }
        TestServer.drain()
        assertEquals(all, (comments.adapter as BaseQuickAdapter<*, *>).data.size)
    }

    @Test
    fun giftCodeClaimedFromTheGiftTab() {
        logIn()
        val activity = open("1")
        val gifts = tabList<GameGiftDetailFragment>(activity, 3)
        // getChildAt may return null while nothing is laid out, hence the safe call.
        TestServer.idleUntil { gifts.getChildAt(0)?.findViewById<View>(R.id.btGet) != null } // the rows, not the list's loading footer
        gifts.getChildAt(0).findViewById<View>(R.id.btGet).performClick()
        val dialog = shownDialog()
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("礼包码", "XT-NEW-0001")))
        dialog.click("复制")
        awaitToast("礼包码已复制,请进入游戏使用")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard must hold exactly the code shown in the dialog.
        assertEquals("XT-NEW-0001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
