/*
 * Checks the opening-server screens. One test loads ServerActivity, reads a laid-out row and taps
 * it to open that row's game page. The other adds an unreadable row to the servers table so every
 * servers request fails. It then checks that the refresh layouts of ServerTabAdapter's first page
 * and of v3.GameServerFragment's first page return to RefreshState.None. TestServer is started
 * before each test and drained after it.
 */
package com.quamera.qianyou.detail

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonPrimitive
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.ServerActivity
import com.quamera.qianyou.adapters.ServerTabAdapter
import com.quamera.qianyou.fragments.v3.GameServerFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** J41: the opening-server list; a row opens its game's page. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() = TestServer.start()

    @Test
    fun upcomingServersAndTheirGame() {
        val activity = Robolectric.buildActivity(ServerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvServer)
        TestServer.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The list is given an exact size and laid out, because otherwise it has no view holders
        // to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The row at position 1 shows its time and server name in one label.
        assertEquals("12-31 19:00 群雄S1", row.findViewById<TextView>(R.id.tvTime).text.toString())
        row.performClick()
        assertEquals("com.quamera.qianyou.activities.GameDetailActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // The tapped row's gid is saved in DanmakuSettings as well as starting the detail screen.
        assertEquals("2", DanmakuSettings.gid)
    }

    /** When the servers can't be had, the pages of ServerTabAdapter and of v3.GameServerFragment stop their refresh and load-more. */
    @Test
    fun aFailedServerListStopsTheSpinners() {
        StandInServer.state.table("servers").add(JsonPrimitive(0)) // a row the server can't read: each servers request fails
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A bare FragmentActivity hosts the adapter's pager, so its first page runs without
        // ServerActivity around it.
        val pager = ViewPager(host).apply { adapter = ServerTabAdapter(host, listOf("即将开服", "已经开服")) }
        host.setContentView(pager)
        val fragment = GameServerFragment()
        // commitNow makes the fragment's view exist at once, so requireView below does not throw.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling two seconds runs the refresh animations, the drain lets the failing requests
        // complete, and the second idle delivers their callbacks.
        val settle = { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); TestServer.drain(); shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        settle()
        // The ViewPager2's first child is its internal RecyclerView, whose children are the page
        // views.
        val pages = fragment.requireView().findViewById<ViewPager2>(R.id.viewpager).getChildAt(0) as RecyclerView
        for (layout in listOf(pager.getChildAt(0), pages.getChildAt(0)).map { it.findViewById<SmartRefreshLayout>(R.id.root) }) {
            assertEquals(RefreshState.None, layout.state)
            // A load-more is forced after the failed refresh, and its failure must also leave the
            // state at None rather than loading.
            layout.autoLoadMore()
            settle()
            assertEquals(RefreshState.None, layout.state)
        }
    }
}
