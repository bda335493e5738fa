package com.quamera.qianyou.trade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.SmallActivity
import com.quamera.qianyou.activities.SmallToSellActivity
import com.quamera.qianyou.uis.SuperView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import standin.server.s
import standin.server.set
import java.io.ByteArrayInputStream

/** The trading jobs (J80-J87), each the way a user goes from the trade centre. */
@RunWith(RobolectricTestRunner::class)
class TradeJobsTest {
    @Before
    fun setUp() {
        TestServer.start()
        StandInServer.state.find("users", "uid", "1001")!!["token"] = "t1001"
        DanmakuSettings.saveUser("1001", "qianyou01", "t1001")
    }

    /** Lays a list out so that its rows exist, and returns the row at [position]. */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun sellASmallAccountsRole() {
        val smalls = Robolectric.buildActivity(SmallActivity::class.java).setup().get()
        TestServer.idleUntil { (smalls.recyclerView.adapter?.itemCount ?: 0) == 5 }
        row(smalls.recyclerView, 0).performClick()
        val sell = Robolectric.buildActivity(SmallToSellActivity::class.java, started(smalls)).setup().get()
        dialog().dismiss()
        sell.findViewById<SuperView>(R.id.svGame).performClick()
        dialog().listView.performItemClick(null, 1, 1)
        assertEquals("赵云", sell.findViewById<SuperView>(R.id.svSmall).content)
        sell.findViewById<SuperView>(R.id.svTitle).endText = "三国卡牌 赵云号"
        sell.findViewById<SuperView>(R.id.svPrice).endText = "100"
        assertEquals("95元", sell.findViewById<SuperView>(R.id.svPrice2).content)
        val image = Uri.parse("content://images/role.png")
        shadowOf(sell.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        row(sell.findViewById(R.id.rvImages), 0).performClick()
        shadowOf(sell).receiveResult(shadowOf(sell).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        sell.findViewById<View>(R.id.btSell).performClick()
        TestServer.idleUntil { sell.isFinishing }
        val deal = StandInServer.state.rows("deals").last()
        assertEquals(listOf("三国卡牌 赵云号", "100", "赵云", "0"), listOf(deal.s("name"), deal.s("money"), deal.s("role_name"), deal.s("status")))
    }
}
