// Stand-in (stubs/, not the app): the stand-in server's group chat, news, video and welfare page routes; see StandInServer.kt.
package standin.server.routes

import standin.server.Refusal
import standin.server.Router
import standin.server.i
import standin.server.list
import standin.server.obj
import standin.server.s
import standin.server.strings

/** Group chats (ct=chat), news (ct=news), game videos (ct=video), the welfare page (ct=weal). */
object SocialRoutes {
    fun register(r: Router) {
        r.register("chat", "sorts") { ok(state.table("chat_sorts")) }
        r.register("chat", "list") {
            val chats = state.rows("group_chats").map { chat ->
                chat to obj("id" to chat.s("id"), "name" to chat.s("name"), "icon" to chat.s("icon"), "summary" to chat.s("summary"),
                    "url" to chat.s("url"), "join" to if (user != null && user!!.s("uid") in chat.list("members").strings()) 1 else 0)
            }
            page(chats.filter { int("sort_id") == 0 || it.first.i("sort_id") == int("sort_id") }.map { it.second }, 10,
                "tuijian" to chats.filter { it.first.s("tuijian") == "true" }.map { it.second })
        }
        r.register("chat", "join") {
            val chat = state.find("group_chats", "id", param("id")) ?: throw Refusal("群聊不存在")
            if (me().s("uid") in chat.list("members").strings()) throw Refusal("您已加入")
            chat.list("members").add(me().s("uid"))
            ok(null, "已加入")
        }
        r.register("news", "list") { page(state.rows("news").filter { it.i("type") == int("type") }) }
        r.register("video", "list") {
            val follows = state.rows("follows").filter { it.s("uid") == user?.s("uid") }.map { it.s("gid") }
            page(state.rows("videos").filter { int("type") == 0 || it.s("gid") in follows }.map { video ->
                val game = GameRoutes.game(state, video.s("gid"))
                obj("id" to video.s("id"), "gid" to video.s("gid"), "name" to game?.s("name"), "icon" to game?.s("icon"),
                    "image" to video.s("image"), "url" to video.s("url"), "summary" to video.s("summary"),
                    "biaoqian" to game?.get("biaoqian"), "fenxiang" to game?.s("fenxiang"), "zan" to video.list("zans").size(),
                    "is_zan" to (user?.s("uid") in video.list("zans").strings()), "is_guanzhu" to (video.s("gid") in follows))
            })
        }
        r.register("video", "zan") {
            val video = state.find("videos", "id", param("id")) ?: throw Refusal("视频不存在")
            GameRoutes.toggle(video.list("zans"), me().s("uid"))
            ok(null, "操作成功")
        }
        // action 0 follows the video's game, 1 unfollows it
        r.register("video", "follow") {
            val video = state.find("videos", "id", param("id")) ?: throw Refusal("视频不存在")
            val uid = me().s("uid")
            val follow = state.rows("follows").firstOrNull { it.s("uid") == uid && it.s("gid") == video.s("gid") }
            if (int("action") == 0) {
                if (follow != null) throw Refusal("已关注")
                state.insert("follows", obj("uid" to uid, "gid" to video.s("gid")))
                ok(null, "关注成功")
            } else {
                state.remove("follows", follow ?: throw Refusal("未关注"))
                ok(null, "已取消关注")
            }
        }
        r.register("video", "danmaku") {
            val video = state.find("videos", "id", param("id")) ?: throw Refusal("视频不存在")
            ok(video.list("danmaku").strings().mapIndexed { n, text -> obj("id" to "${n + 1}", "content" to text) })
        }
        r.register("weal", "nav") { ok(state.obj("weal").get("nav")) }
        r.register("weal", "doing") { ok(state.obj("weal").get("doing")) }
    }
}
