package com.quamera.qianyou.usercentre

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.TiedMoneyActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The user centre's jobs (J70-J78), each from the screen that opens it, logged in as user 1001. */
@RunWith(RobolectricTestRunner::class)
class UserCentreJobsTest {
    @Before
    fun setUp() {
        TestServer.start()
        logIn()
    }

    @Test
    fun boundCoinsPerGame() {
        val activity = Robolectric.buildActivity(TiedMoneyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.idleUntil { list.adapter?.itemCount == 2 }
        val row = row(list, 1)
        assertEquals("三国卡牌", row.findViewById<TextView>(R.id.tv1).text.toString())
        assertEquals("12", row.findViewById<TextView>(R.id.tv2).text.toString())
        assertEquals("绑币余额", activity.findViewById<TextView>(R.id.tvPoint).text.toString())
    }
}

