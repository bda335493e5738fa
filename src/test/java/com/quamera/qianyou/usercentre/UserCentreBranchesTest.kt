/*
 * Robolectric tests of the user centre's logged-out and empty paths and of notice editing, each
 * run between TestServer.start and TestServer.drain. The logged-out test drives the me tab through
 * the meTab and tapEntry helpers from the jobs test file, opens NoticeActivity, and loads the
 * customer-service tab. The notice tests log in, open the notice list, and check both the
 * adapter's data and the rows held in StandInServer.state. popupView finds popup items by reading
 * the newest window's views through reflection.
 */
package com.quamera.qianyou.usercentre

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.Notice
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.TestServer.logIn
import com.quamera.qianyou.TestServer.row
import com.quamera.qianyou.activities.AboutActivity
import com.quamera.qianyou.activities.LoginActivity
import com.quamera.qianyou.activities.NoticeActivity
import com.quamera.qianyou.fragments.v3.CustomerServiceFragment
import com.quamera.qianyou.giftspoints.mainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.server.StandInServer
import standin.server.s
import standin.server.set

/** The user centre's branches: logged out (me tab, notices, customer service), empty lists, and what the notice list's popup and 全部已读 change on the server. */
@RunWith(RobolectricTestRunner::class)
class UserCentreBranchesTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun start() = TestServer.start()

    /**
     * Builds and runs NoticeActivity through its lifecycle to the resumed state; each call makes a
     * new instance.
     */
    private fun notices() = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()

    @Test
    fun loggedOutMeTabNoticesAndServiceAskForALogin() {
        val me = meTab()
        assertEquals(LoginActivity::class.java.name, tapEntry(me, "我的资产").component!!.className)
        assertEquals(AboutActivity::class.java.name, tapEntry(me, "关于我们").component!!.className)
        // With no user, the my-games block stays GONE.
        assertEquals(View.GONE, me.requireView().findViewById<View>(R.id.llMyGame).visibility)
        // Like the grid's 我的资产 entry, the ad banner asks to start LoginActivity when no one is
        // logged in.
        me.requireView().findViewById<View>(R.id.ivAd).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(me.requireActivity()).nextStartedActivity.component!!.className)

        notices()
        // The toast appears only after the notice request settles, so the test waits until any
        // toast shows and then checks its text.
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())

        val service = mainTab<CustomerServiceFragment>(R.id.function)
        // Logged out, the kefu URL carries an empty token; only the fixed part up to t= is
        // checked.
        assertTrue(shadowOf(service.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl.contains("&ac=kefu&token=&t="))
    }

    @Test
    fun noNoticesSaysSo() {
        // Logs in as account 1002, for which the test expects an empty notice list and the
        // 您暂时没有新消息 toast.
        logIn("1002")
        notices()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您暂时没有新消息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun popupMarksReadAndDeletesAndAllReadMarksAll() {
        logIn()
        val activity = notices()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // The test keeps reading this one list object, so it relies on the screen changing the
        // adapter's list in place.
        @Suppress("UNCHECKED_CAST") val shown = (list.adapter as BaseQuickAdapter<Notice, *>).data
        TestServer.idleUntil { shown.size == 2 }
        // Looks up a notice row on the server by id; it gives null once that row has been deleted.
        val server = { id: String -> StandInServer.state.rows("notices").firstOrNull { it.s("id") == id } }

        // Long-pressing row 1 opens the popup; 标记为已读 there should set notice 1's read field to "1"
        // on the server.
        row(list, 1).performLongClick()
        popupView("标记为已读")!!.performClick()
        TestServer.idleUntil { server("1")!!.s("read") == "1" }

        row(list, 0).performLongClick()
        // Row 0's notice is expected to be read already, so its popup must not offer 标记为已读; 删除
        // drops it from the list and removes notice 2 from the server.
        assertNull(popupView("标记为已读"))
        popupView("删除")!!.performClick()
        TestServer.idleUntil { shown.size == 1 }
        assertNull(server("2"))

        // Notice 1 is set back to unread on the server so that tapping tvHistory has something to
        // mark; afterwards both the server row and the row shown in the list read 1.
        server("1")!!["read"] = 0
        activity.findViewById<TextView>(R.id.tvHistory).performClick()
        TestServer.idleUntil { server("1")!!.s("read") == "1" }
        assertEquals(1, shown[0].read)
    }

    /** The view showing [text] in the newest window (the popup), or null. */
    private fun popupView(text: String): View? {
        // WindowManagerGlobal keeps the root view of every added window in its private mViews
        // list, newest last, so the popup's content is the last entry.
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").last().withText(text)
    }
}
