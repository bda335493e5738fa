package com.gushenge.core.requests

import com.gushenge.core.beans.Game
import com.gushenge.core.beans.Sort
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** The game categories and their games. */
object SortRequest {
    /** The categories, to onResult and onSuccess; or showError. */
    fun getSorts(callback: DealCallback) =
        CoreHttp.get("game", "sorts", error = callback::showError) {
            val sorts = it.data<ArrayList<Sort>>()
            callback.onResult(sorts)
            callback.onSuccess(sorts)
        }

    /** A page of the games of category [sortId]: onResultWithCode(games, next page, page count), or showError. */
    fun getSortGames(sortId: Int, page: Int, callback: DealCallback) =
        CoreHttp.get("game", "sort_games", mapOf("sort_id" to sortId, "p" to page), callback::showError) {
            callback.onResultWithCode(it.data<ArrayList<Game>>(), it.p, it.maxP)
        }
}
