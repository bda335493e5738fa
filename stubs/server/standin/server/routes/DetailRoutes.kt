// Stand-in (stubs/, not the app): the stand-in server's game page routes; see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import standin.server.Call
import standin.server.Refusal
import standin.server.Reply
import standin.server.Router
import standin.server.State
import standin.server.i
import standin.server.list
import standin.server.now
import standin.server.obj
import standin.server.s
import java.net.URL

/**
 * The game page: its head and middle (ct=appnew, the app's own request layer, which names the user
 * by uid alone), posting a comment or review (one store, discusses: the detail's list and the second
 * shell's reviews), the H5 game's login page and the games' packages.
 */
object DetailRoutes {
    fun register(r: Router) {
        r.register("appnew", "game_info1") {
            val game = game(this)
            ok(obj("biaoqian" to game.list("biaoqian"), "fanli" to "", "fenxiang" to game.s("fenxiang"), "icon" to game.s("icon"),
                "id" to game.s("gid"), "ios_name" to "", "jinquan" to "", "jinquan_price" to "", "kaifu_index" to obj(),
                "lb" to state.rows("gifts").count { it.s("gid") == game.s("gid") }.toString(), "name" to game.s("name"),
                "num_a" to discusses(state, game).size.toString(), "paihang" to game.i("paihang"), "point" to game.s("point"),
                "size" to game.s("size"), "summary" to game.s("summary"), "time" to "", "type" to game.s("type"),
                "type_id" to game.s("sort_id"), "zhekou" to game.s("zhekou"), "system_type" to game.s("system_type")))
        }
        r.register("appnew", "game_info") {
            val game = game(this)
            val collected = state.rows("collections").firstOrNull { it.s("uid") == param("uid") && it.i("type") == 0 && it.s("target") == game.s("gid") }
            ok(obj("aurl" to game.s("aurl"), "content" to game.s("content"), "introduce" to game.s("summary"), "fanli_info" to "",
                "fuli_info" to game.s("fuli_info"), "game" to listOf(GameRoutes.gameView(this, game)),
                "imgs" to game.list("imgs").map { obj("imageurl" to it.asString, "viewtype" to 1) },
                "shoucang" to if (collected != null) 1 else 0, "shoucang_id" to (collected?.s("id") ?: ""), "size" to game.s("size"),
                "system" to "android", "system_type" to game.s("system_type"), "type" to game.s("type"), "version" to "1.0",
                "num_a" to discusses(state, game).size.toString()))
        }
        r.register("appnew", "add_pingluns") {
            val user = state.find("users", "uid", param("uid")) ?: throw Refusal("请先登录")
            val game = game(this)
            if (param("content").isBlank()) throw Refusal("请输入评论内容")
            state.insert("discusses", obj("gid" to game.s("gid"), "uid" to user.s("uid"), "content" to param("content").trim(),
                "pingfen" to int("pingfen").coerceIn(0, 10).toString(), "time" to now(), "zans" to emptyList<Any>(),
                "replies" to emptyList<Any>(), "jiajing" to 0))
            ok(null, "评论成功")
        }
        r.register("h5login", "") {
            val user = state.rows("users").firstOrNull { it.s("token").isNotEmpty() && it.s("token") == param("uid") } ?: throw Refusal("请先登录")
            val game = GameRoutes.game(state, param("gid")) ?: throw Refusal("游戏不存在")
            Reply.html("<html><body><h1>${game.s("name")}</h1><p>${user.s("pet_name")}</p></body></html>")
        }
        for (aurl in State.fromSeed().rows("games").map { it.s("aurl") }.filter { it.isNotEmpty() }.distinct()) {
            r.path(URL(aurl).path) {
                val game = state.rows("games").firstOrNull { it.s("aurl").isNotEmpty() && URL(it.s("aurl")).path == path }
                    ?: return@path Reply("not found".toByteArray(), "text/plain", 404)
                // The body is a short text line served under the Android package content type. It
                // is not an installable APK, which is a ZIP archive, so a download finishes but
                // the installer cannot open it.
                Reply("${game.s("packageName")} package".toByteArray(), "application/vnd.android.package-archive")
            }
        }
    }

    /** The game of param id (the app's stored game id). */
    private fun game(call: Call): JsonObject = GameRoutes.game(call.state, call.param("id")) ?: throw Refusal("游戏不存在")

    private fun discusses(state: State, game: JsonObject) = state.rows("discusses").filter { it.s("gid") == game.s("gid") }
}
