package com.gushenge.core.requests

import com.gushenge.core.beans.GameDiscuss
import com.gushenge.core.beans.Video
import com.gushenge.core.network.CoreHttp

/** Game videos, their likes and danmaku, following their games; and the comments of a game. */
object VideoService {
    /** Follow (GUANZHU) or unfollow (QUGUAN). */
    enum class ActionType { GUANZHU, QUGUAN }

    /** The same actions under the other name the screens use. */
    object FollowAction {
        val GUANZHU = ActionType.GUANZHU
        val QUGUAN = ActionType.QUGUAN
    }

    /** A page of the comments of game [gid]: (next page, page count, comments). */
    fun getDiscussList(gid: String, page: Int, back: (Int, Int, ArrayList<GameDiscuss>) -> Unit) =
        CoreHttp.user("game", "discuss_list", mapOf("gid" to gid, "p" to page)) { back(it.p, it.maxP, it.data()) }

    /** A page of videos: [type] 0 all, 1 of the games the user follows; (videos, next page, page count). */
    fun getVideoList(page: Int, type: Int, back: (ArrayList<Video>, Int, Int) -> Unit) =
        CoreHttp.user("video", "list", mapOf("type" to type, "p" to page)) { back(it.data(), it.p, it.maxP) }

    /** Follows or unfollows the game of video [id]. */
    fun request(action: ActionType, id: String, back: () -> Unit) =
        CoreHttp.user("video", "follow", mapOf("id" to id, "action" to action.ordinal)) { back() }

    fun relation(action: ActionType, id: String, back: () -> Unit) = request(action, id, back)

    /** Likes video [id], or takes the like back. */
    fun like(id: String, back: () -> Unit) = CoreHttp.user("video", "zan", mapOf("id" to id)) { back() }

    /** The danmaku of video [id]: its comments. */
    fun loadDanmaku(id: String, back: ArrayList<GameDiscuss>.() -> Unit) =
        CoreHttp.get("video", "danmaku", mapOf("id" to id)) { it.data<ArrayList<GameDiscuss>>().back() }
}
