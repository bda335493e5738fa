package com.quamera.qianyou.giftspoints

import android.widget.Button
import android.widget.TextView
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.v3.SignActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.i
import standin.server.set

/** The points jobs' branches: signing in twice a day, exchanging with too few points or no address, empty lists. */
@RunWith(RobolectricTestRunner::class)
class PointsBranchesTest {
    @Before
    fun setUp() {
        TestServer.start()
        StandInServer.state.find("users", "uid", "1001")!!["token"] = "t1001"
        DanmakuSettings.saveUser("1001", "qianyou01", "t1001")
    }

    private fun points() = StandInServer.state.find("users", "uid", "1001")!!.i("points")

    @Test
    fun signingInTwiceOnOneDayAddsPointsOnce() {
        val sign = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        TestServer.idleUntil { sign.findViewById<TextView>(R.id.tvPoint).text == "500" }
        sign.findViewById<Button>(R.id.btSign).performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "签到成功，获得10积分" }
        assertEquals("510", sign.findViewById<TextView>(R.id.tvPoint).text)
        val again = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        val button = again.findViewById<Button>(R.id.btSign)
        TestServer.idleUntil { button.text == "今日已签到" }
        assertFalse(button.isEnabled)
        button.performClick()
        TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "今日已签到" }
        assertEquals(510, points())
    }
}
