package com.gushenge.core.requests

import com.gushenge.core.beans.Game
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** The game shown (the stored game id), with whether the user collected it. */
object GameInfoApi {
    /** The game to onSuccess then onFinish; or onError. */
    fun getGameInfo(callback: DealCallback) =
        CoreHttp.user("game", "info", mapOf("gid" to DanmakuSettings.gid), callback::onError) {
            callback.onSuccess(it.data<Game>())
            callback.onFinish()
        }
}
