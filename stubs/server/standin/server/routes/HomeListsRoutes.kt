// Stand-in (stubs/, not the app): the stand-in server's home tab routes; see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import standin.server.Call
import standin.server.Refusal
import standin.server.Reply
import standin.server.Router
import standin.server.i
import standin.server.list
import standin.server.obj
import standin.server.s
import standin.server.strings

/**
 * The home tab's blocks (ct=appnew: index_new, index_bottom, index_info, details), built from the
 * games, slides, servers and videos with the titles and picks of "home_feed" and "home_contents";
 * and the pages a news row and a group chat row open.
 */
object HomeListsRoutes {
    fun register(r: Router) {
        r.register("appnew", "index_new") {
            val feed = state.obj("home_feed")
            val block = { name: String -> feed.getAsJsonObject(name) ?: JsonObject() }
            val ranked = { name: String ->
                obj("title" to block(name).s("title"), "list" to picked(block(name)).map { game ->
                    obj("id" to game.s("gid"), "icon" to game.s("icon"), "name" to game.s("name"), "point" to game.s("point"),
                        "size" to game.s("size"), "type" to game.s("type"), "biaoqian" to game.list("biaoqian"))
                })
            }
            ok(obj("slide" to state.table("slides"), "fuli" to feed.list("fuli"),
                "top" to titled(block("top"), picked(block("top")).map { game ->
                    obj("id" to game.s("gid"), "icon" to game.s("icon"), "name" to game.s("name"), "type" to game.s("type"),
                        "biaoqian" to game.list("biaoqian").strings().joinToString(" "))
                }),
                "zhongbang_list" to ranked("zhongbang_list"), "hot_list" to ranked("hot_list"), "renqi_list" to ranked("renqi_list"),
                "xiaobian_list" to ranked("xiaobian_list"), "genuine_list" to ranked("genuine_list"),
                "huazhi_list" to titled(block("huazhi_list"), videos()),
                "kaifu" to titled(block("kaifu"), state.rows("servers").mapNotNull { server ->
                    val game = GameRoutes.game(state, server.s("gid")) ?: return@mapNotNull null
                    obj("game_id" to game.s("gid"), "icon" to game.s("icon"), "name" to game.s("name"),
                        "server_name" to server.s("server_name"), "time" to "${server.s("time1")} ${server.s("time2")}")
                }),
                "banner_top" to block("banner_top"), "banner_bottom" to block("banner_bottom"), "banner_lowest" to block("banner_lowest"),
                "class1" to kaPai(block("class1")), "class2" to kaPai(block("class2")),
                "fenlei" to state.rows("sorts").map { obj("id" to it.s("id"), "name" to it.s("name")) }))
        }
        // type 1 and 2: the two card blocks under the feed
        r.register("appnew", "index_bottom") {
            val block = state.obj("home_feed").getAsJsonObject("class${int("type")}") ?: throw Refusal("没有更多了")
            ok(kaPai(block))
        }
        // the game videos of a home video tab
        r.register("appnew", "index_info") { ok(videos()) }
        r.register("appnew", "details") {
            val content = state.find("home_contents", "type", param("type")) ?: throw Refusal("专题不存在")
            ok(obj("bg_color" to content.s("bg_color"), "bg_img" to content.s("bg_img"), "color" to content.s("color"),
                "msg" to content.s("msg"), "list" to content.list("games").map { it.asJsonObject }.mapNotNull { pick ->
                    val game = GameRoutes.game(state, pick.s("gid")) ?: return@mapNotNull null
                    obj("id" to game.s("gid"), "name" to game.s("name"), "icon" to game.s("icon"), "biaoqian" to game.list("biaoqian"),
                        "play_num" to pick.s("play_num"), "huodong" to pick.i("huodong"))
                }))
        }
        // the pages a news row and a group chat row open
        r.register("news", "content") {
            val news = state.find("news", "id", param("id")) ?: throw Refusal("文章不存在")
            Reply.html("<html><body><h3>${news.s("title")}</h3><p>${news.s("time")}</p><p>${news.s("summary")}</p></body></html>")
        }
        r.register("chat", "room") {
            val chat = state.find("group_chats", "id", param("id")) ?: throw Refusal("群聊不存在")
            Reply.html("<html><body><h3>${chat.s("name")}</h3><p>${chat.s("summary")}</p>" +
                "<p>${chat.list("members").size()}人已加入</p></body></html>")
        }
    }

    private fun titled(block: JsonObject, list: List<JsonObject>) =
        obj("title" to block.s("title"), "msg" to block.s("msg"), "list" to list)

    /** The block's games: those it names, or all by its "order" (hot / new), most first. */
    private fun Call.picked(block: JsonObject): List<JsonObject> =
        if (block.has("games")) block.list("games").strings().mapNotNull { GameRoutes.game(state, it) }
        else state.rows("games").sortedByDescending { it.i(block.s("order")) }

    private fun Call.kaPai(block: JsonObject) = titled(block, picked(block).map { game ->
        obj("id" to game.s("gid"), "icon" to game.s("icon"), "name" to game.s("name"), "point" to game.s("point"),
            "biaoqian" to game.list("biaoqian").strings().joinToString(" "))
    })

    private fun Call.videos() = state.rows("videos").mapNotNull { video ->
        val game = GameRoutes.game(state, video.s("gid")) ?: return@mapNotNull null
        obj("id" to game.s("gid"), "name" to game.s("name"), "icon" to game.s("icon"), "image" to video.s("image"),
            "point" to game.s("point"), "type" to game.s("type"), "video" to video.s("url"), "biaoqian" to game.list("biaoqian"))
    }
}
