package com.quamera.qianyou.usercentre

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
