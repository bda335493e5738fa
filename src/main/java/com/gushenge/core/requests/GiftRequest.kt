package com.gushenge.core.requests

import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/** Gift codes. */
object GiftRequest {
    /** Claims a code of gift [id]: the code to onSuccess and onResult; the server's refusal to onFailure and onError. */
    fun getGiftCode(id: String, callback: DealCallback) =
        CoreHttp.user("gift", "code", mapOf("id" to id), {
            callback.onFailure(it)
            callback.onError(it)
        }) {
            val code = it.data<String>()
            callback.onSuccess(code)
            callback.onResult(code)
        }
}
