package com.quamera.qianyou.usercentre

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.config.DanmakuSettings
import standin.server.StandInServer
import standin.server.s
import standin.server.set

/** Logs user [uid] of the stand-in server's seed in: a session on the server, the same one stored in the app. */
fun logIn(uid: String = "1001") {
    val user = StandInServer.state.find("users", "uid", uid)!!
    user["token"] = "token$uid"
    DanmakuSettings.saveUser(uid, user.s("user_name"), "token$uid")
}

/** Lays a list out so that its rows exist, and returns the row at [position]. */
fun row(list: RecyclerView, position: Int): View {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The view of the latest dialog that shows [text], or null. */
fun dialogView(text: String): View? = ShadowDialog.getLatestDialog().window!!.decorView.withText(text)

/** This view or the first view under it that shows [text], or null. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
    else -> null
}

/** The body of the page at [url], fetched through the stand-in server as a browser would. */
fun fetch(url: String): String = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().body()!!.string()
