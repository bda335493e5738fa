package com.gushenge.core.requests

import com.gushenge.core.beans.Deal
import com.gushenge.core.beans.Game
import com.gushenge.core.beans.GiftList
import com.gushenge.core.beans.Server
import com.gushenge.core.beans.Sort
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** Games: by category, rankings, gifts, servers and deals of a game, the games with gifts. */
object GameRequest {
    /** A game with its gifts. */
    fun getGameGift(gid: String, back: GiftList.() -> Unit) =
        CoreHttp.user("gift", "game", mapOf("gid" to gid)) { it.data<GiftList>().back() }

    fun fetchGameGifts(gid: String, back: (GiftList) -> Unit) = getGameGift(gid) { back(this) }

    /** Claims a code of gift [id] (the same call as GiftRequest.getGiftCode). */
    fun getGiftCode(id: String, callback: DealCallback) = GiftRequest.getGiftCode(id, callback)

    /** A page of the games of category [type]: (next page, page count, games). */
    fun getGamesByType(type: String, page: Int, back: (Int, Int, ArrayList<Game>) -> Unit) =
        CoreHttp.get("game", "by_type", mapOf("type" to type, "p" to page)) { back(it.p, it.maxP, it.data()) }

    /** A page of ranking [rankType] (0 hot, 1 new) in category [sortId]: onPageSuccess, or onFailure. */
    fun rankList(rankType: Int, sortId: Int, page: Int, callback: DealCallback) =
        CoreHttp.get("game", "rank", mapOf("type" to rankType, "sort_id" to sortId, "p" to page), callback::onFailure) {
            callback.onPageSuccess(it.data<ArrayList<Game>>(), it.p, it.maxP)
        }

    fun getRankGames(rankType: Int, sortId: Int, page: Int, callback: DealCallback) = rankList(rankType, sortId, page, callback)

    /** The ranking tabs (the categories), to onSuccess. */
    fun getRankTabs(callback: DealCallback) = SortRequest.getSorts(callback)

    /** A page of the opening servers of the game shown: onResultWithCode(servers, next page, page count). */
    fun getServers(page: Int, callback: DealCallback) {
        callback.onRequestStarted()
        CoreHttp.get("game", "servers", mapOf("gid" to DanmakuSettings.gid, "p" to page), callback::onError) {
            callback.onResultWithCode(it.data<ArrayList<Server>>(), it.p, it.maxP)
        }
    }

    /** A page of the games with gifts: [type] 0 all gifts, 1 VIP gifts, filtered by the stored search word. */
    fun getGames(uid: String, type: Int, page: Int, back: (Int, Int, ArrayList<Game>) -> Unit) =
        CoreHttp.get("gift", "games", mapOf("uid" to uid, "type" to type, "p" to page,
            "keyword" to DanmakuSettings.getSearchKey())) { back(it.p, it.maxP, it.data()) }

    /** A page of the deals of the game shown: onPageLoaded(deals, next page, page count), or onEmpty. */
    fun getGameDealInfo(page: Int, callback: DealCallback) =
        CoreHttp.get("trade", "list", mapOf("gid" to DanmakuSettings.gid, "p" to page), callback::onError) {
            PasswordApi.pageLoaded(callback, page, it.data<ArrayList<Deal>>(), it)
        }
}
