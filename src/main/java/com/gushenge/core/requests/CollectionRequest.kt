package com.gushenge.core.requests

import com.gushenge.core.listeners.DealCallback

/** Removes one of the user's collections. */
object CollectionRequest {
    /** Cancels collection [id] of [type]; onSuccess() when done. */
    fun deleteCollection(id: String, type: Int, callback: DealCallback) = PasswordApi.cancelCollect(id, type, callback)
}
