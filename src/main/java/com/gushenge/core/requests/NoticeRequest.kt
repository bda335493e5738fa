/*
 * Reports whether the server's unread count for the user is above zero.
 */
package com.gushenge.core.requests

import com.gushenge.core.network.CoreHttp

/** Whether the user has unread messages. */
object NoticeRequest {
    /**
     * Errors go to an empty handler, so nothing is shown when the request is refused.
     */
    fun checkNotice(back: (Boolean) -> Unit) =
        CoreHttp.user("user", "notice_unread", error = {}) { back(it.data<Int>() > 0) }

    /**
     * Same as checkNotice, under a second name.
     */
    fun hasNewNotice(back: (Boolean) -> Unit) = checkNotice(back)
}
