package com.gushenge.core.requests

import com.gushenge.core.beans.GroupChatItem
import com.gushenge.core.beans.Sort
import com.gushenge.core.network.CoreHttp

/** The group chats. */
object GroupChatRequest {
    /** A page of the chats of category [sortId] (0 = all): (next page, page count, chats, recommended chats). */
    fun getGroupChats(sortId: Int, page: Int,
                      back: (Int, Int, ArrayList<GroupChatItem>, ArrayList<GroupChatItem>) -> Unit) =
        CoreHttp.user("chat", "list", mapOf("sort_id" to sortId, "p" to page)) {
            back(it.p, it.maxP, it.data(), it.get("tuijian"))
        }

    /** The chat categories. */
    fun getGroupChatSorts(back: (ArrayList<Sort>) -> Unit) = CoreHttp.get("chat", "sorts") { back(it.data()) }
}
