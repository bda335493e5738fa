package com.quamera.qianyou.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.ServerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("12-31 19:00 群雄S1", row.findViewById<TextView>(R.id.tvTime).text.toString())
        row.performClick()
        assertEquals("com.quamera.qianyou.activities.GameDetailActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("2", DanmakuSettings.gid)
    }
}
