package com.gushenge.core.models

import com.gushenge.core.beans.GameDetail
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** The detail page of the game shown (the stored game id). */
object GameModel {
    fun getGameDetail(gameDetailCallback: DealCallback) =
        CoreHttp.get("game", "detail", mapOf("gid" to DanmakuSettings.gid), gameDetailCallback::onError) {
            gameDetailCallback.onSuccess(it.data<GameDetail>())
        }
}
