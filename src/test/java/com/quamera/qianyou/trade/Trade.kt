package com.quamera.qianyou.trade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.activities.RecoverNotesActivity
import com.quamera.qianyou.activities.SmallToSellActivity
import com.quamera.qianyou.activities.deal.DealActivity
import com.quamera.qianyou.uis.SuperView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.s
import standin.server.set
import java.io.ByteArrayInputStream
import java.time.Duration

/** The trading tests' steps: a logged-in user (1001, 200 coins), the trade centre, rows, dialogs and forms. */
object Trade {
    fun login() {
        TestServer.start()
        StandInServer.state.find("users", "uid", "1001")!!["token"] = "t1001"
        DanmakuSettings.saveUser("1001", "qianyou01", "t1001")
    }

    fun coins(): String = StandInServer.state.find("users", "uid", "1001")!!.s("coin")

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Lets delayed work of the main thread run (a pull-to-refresh layout starts its refresh after a delay). */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun dialog() = ShadowDialog.getLatestDialog()

    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** The rows an adapter holds (without its load-more footer). */
    fun count(list: RecyclerView): Int = (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0

    fun list(activity: Activity): RecyclerView = activity.findViewById(R.id.rvList)

    /** Lays a list out so that its rows exist, and returns the row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The trade centre with its header and the two Android deals on sale (the newest first). */
    fun centre(): DealActivity {
        val centre = Robolectric.buildActivity(DealActivity::class.java).setup().get()
        TestServer.idleUntil { count(list(centre)) == 3 }
        return centre
    }

    /** The detail of the deal at [position] of the trade centre, loaded. */
    fun detail(position: Int): BaseFragmentActivity {
        val centre = centre()
        row(list(centre), position).performClick()
        val detail = Robolectric.buildActivity(BaseFragmentActivity::class.java, started(centre)).setup().get()
        TestServer.idleUntil { detail.findViewById<TextView>(R.id.tvPrice).text.isNotEmpty() }
        return detail
    }

    /** The sale form of [intent] (from SmallActivity) filled in: the second role, a title, a price and one picture. */
    fun sellForm(intent: Intent, title: String, price: String): SmallToSellActivity {
        val sell = Robolectric.buildActivity(SmallToSellActivity::class.java, intent).setup().get()
        dialog().dismiss()
        sell.findViewById<SuperView>(R.id.svGame).performClick()
        (dialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        sell.findViewById<SuperView>(R.id.svTitle).endText = title
        sell.findViewById<SuperView>(R.id.svPrice).endText = price
        val image = Uri.parse("content://images/role.png")
        shadowOf(sell.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        row(sell.findViewById(R.id.rvImages), 0).performClick()
        shadowOf(sell).receiveResult(shadowOf(sell).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        return sell
    }

    /** The first tab (待赎回) of the recycling records, opened from the recycling screen, loaded. */
    fun redeemTab(): RecyclerView {
        val recycle = Robolectric.buildActivity(com.quamera.qianyou.activities.RecoverSmallActivity::class.java).setup().get()
        recycle.findViewById<View>(R.id.recover_notes).performClick()
        val notes = Robolectric.buildActivity(RecoverNotesActivity::class.java, started(recycle)).setup().get()
        val list = notes.findViewById<RecyclerView>(R.id.redeem_recycler)
        TestServer.idleUntil { count(list) == 1 }
        return list
    }

    /** Confirms the two-step dialog of recycling and redeeming. */
    fun confirmTwice() {
        val confirm = dialog()
        confirm.findViewById<View>(R.id.btn_bc).performClick()
        confirm.findViewById<View>(R.id.btn_bc_again).performClick()
    }
}
