package com.quamera.qianyou.usercentre

import android.view.View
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
