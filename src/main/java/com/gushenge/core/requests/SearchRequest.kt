package com.gushenge.core.requests

import com.gushenge.core.beans.Game
import com.gushenge.core.beans.Text
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** Game search. */
class SearchRequest {
    /** The games matching [text], to onSuccess; or onError. */
    fun search(text: String, callback: DealCallback) =
        CoreHttp.get("game", "search", mapOf("keyword" to text), callback::onError) {
            callback.onSuccess(it.data<ArrayList<Game>>())
        }

    /** The hot search words, to onSuccess. */
    fun getHotWords(callback: DealCallback) =
        CoreHttp.get("game", "hot_words", error = callback::onError) { callback.onSuccess(it.data<ArrayList<Text>>()) }
}
