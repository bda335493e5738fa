// Stand-in (stubs/, not the app): the stand-in server's game and gift routes; see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import standin.server.Call
import standin.server.Refusal
import standin.server.Router
import standin.server.State
import standin.server.i
import standin.server.list
import standin.server.obj
import standin.server.s
import standin.server.set
import standin.server.strings
import standin.server.today

/** Games (ct=game): categories, rankings, search, detail, servers, comments, reservations; and their gifts (ct=gift). */
object GameRoutes {
    fun register(r: Router) {
        r.register("game", "sorts") { ok(state.table("sorts")) }
        r.register("game", "sort_games") { page(games(this).filter { it.i("sort_id") == int("sort_id") }) }
        r.register("game", "by_type") {
            page(games(this).filter { it.s("type") == param("type") || it.s("sort_id") == param("type") })
        }
        r.register("game", "chosen") {
            ok(obj("slide" to state.table("slides"),
                "game" to obj("list" to state.rows("games").filter { it.s("chosen") == "true" }.map { gameView(this, it) })))
        }
        r.register("game", "rank") {
            val order = if (int("type") == 1) "new" else "hot"
            page(state.rows("games").filter { int("sort_id") == 0 || it.i("sort_id") == int("sort_id") }
                .sortedByDescending { it.i(order) }.map { gameView(this, it) })
        }
        r.register("game", "search") {
            if (param("keyword").isBlank()) throw Refusal("请输入搜索内容")
            ok(games(this).filter { it.s("name").contains(param("keyword"), true) })
        }
        r.register("game", "hot_words") { ok(state.table("hot_words").strings().map { obj("name" to it) }) }
        r.register("game", "info") { ok(gameView(this, game(state, param("gid")) ?: throw Refusal("游戏不存在"))) }
        r.register("game", "detail") {
            val game = game(state, param("gid")) ?: throw Refusal("游戏不存在")
            ok(obj("content" to game.s("content"), "fuli_info" to game.s("fuli_info"), "imgs" to game.list("imgs"),
                "lb" to state.rows("gifts").filter { it.s("gid") == game.s("gid") }.map {
                    obj("id" to it.s("id"), "cardname" to it.s("cardname"), "content" to it.s("content"),
                        "end_time" to it.s("end_time"), "cate" to it.list("codes").size().toString())
                }))
        }
        r.register("game", "servers") {
            page(state.rows("servers").filter {
                if (param("gid").isNotEmpty()) it.s("gid") == param("gid") else it.s("opened") == (int("type") == 1).toString()
            }.map { server ->
                val game = game(state, server.s("gid"))
                obj("game_id" to server.s("gid"), "name" to game?.s("name"), "icon" to game?.s("icon"), "server_name" to server.s("server_name"),
                    "time1" to server.s("time1"), "time2" to server.s("time2"), "type" to if (server.s("opened") == "true") "已开服" else "即将开服")
            })
        }
        r.register("game", "kaifu") {
            page(state.rows("servers").filter { it.s("opened") == (int("type") == 1).toString() }.map { server ->
                val game = game(state, server.s("gid"))
                obj("id" to server.s("id"), "gid" to server.s("gid"), "name" to game?.s("name"), "icon" to game?.s("icon"),
                    "server_name" to server.s("server_name"), "time" to "${server.s("time1")} ${server.s("time2")}",
                    "biaoqian" to game?.get("biaoqian"), "imgs" to game?.get("imgs"))
            })
        }
        r.register("game", "discuss_list") {
            page(state.rows("discusses").filter { it.s("gid") == param("gid") }.reversed().map {
                val writer = state.find("users", "uid", it.s("uid"))
                obj("id" to it.s("id"), "content" to it.s("content"), "face" to writer?.s("face"), "jiajing" to it.i("jiajing"),
                    "time" to it.s("time"), "user_name" to writer?.s("pet_name"), "zan" to it.list("zans").size(),
                    "is_zan" to if (liked(it)) 1 else 0)
            })
        }
        r.register("game", "discuss_zan") {
            val discuss = state.find("discusses", "id", param("id")) ?: throw Refusal("评论不存在")
            toggle(discuss.list("zans"), me().s("uid"))
            ok(null, "操作成功")
        }
        r.register("game", "yuyue_list") {
            ok(state.rows("yuyue").map {
                obj("id" to it.s("id"), "name" to it.s("name"), "icon" to it.s("icon"), "time" to it.s("time"),
                    "biaoqian" to it.list("biaoqian"), "is_yuyue" to (user != null && user!!.s("uid") in it.list("users").strings()))
            })
        }
        r.register("game", "yuyue") {
            val game = state.find("yuyue", "id", param("id")) ?: throw Refusal("游戏不存在")
            if (me().s("uid") in game.list("users").strings()) throw Refusal("您已预约")
            game.list("users").add(me().s("uid"))
            ok(null, "预约成功")
        }
        r.register("gift", "game") {
            val game = game(state, param("gid")) ?: throw Refusal("游戏不存在")
            ok(obj("name" to game.s("name"), "icon" to game.s("icon"), "point" to game.s("point"), "type" to game.s("type"),
                "list" to state.rows("gifts").filter { it.s("gid") == game.s("gid") }.map { gift(this, it) }))
        }
        r.register("gift", "code") {
            val uid = me().s("uid")
            val gift = state.find("gifts", "id", param("id")) ?: throw Refusal("礼包不存在")
            state.rows("user_gifts").firstOrNull { it.s("uid") == uid && it.s("gift_id") == gift.s("id") }
                ?.let { throw Refusal("您已领取过该礼包") }
            if (gift.s("end_time") < today()) throw Refusal("礼包已过期")
            val codes = gift.list("codes")
            if (codes.size() == 0) throw Refusal("礼包已领完")
            val code = codes.remove(0).asString
            state.insert("user_gifts", obj("uid" to uid, "gift_id" to gift.s("id"), "card_no" to code))
            ok(code, "领取成功")
        }
        r.register("gift", "games") {
            val vip = int("type")
            page(games(this).filter { game ->
                game.s("name").contains(param("keyword")) &&
                    state.rows("gifts").any { it.s("gid") == game.s("gid") && it.i("vip") == vip }
            })
        }
    }

    fun game(state: State, gid: String): JsonObject? = state.find("games", "gid", gid)

    /** The Game the app reads: the seed's game, its ids, whether the user collected it. */
    fun gameView(call: Call, game: JsonObject): JsonObject {
        val view = game.deepCopy()
        for (key in listOf("hot", "new", "chosen", "content", "fuli_info", "imgs")) view.remove(key)
        view["id"] = game.s("gid")
        view["gameId"] = game.s("gid")
        val collected = call.user?.let { user ->
            call.state.rows("collections").firstOrNull { it.s("uid") == user.s("uid") && it.i("type") == 0 && it.s("target") == game.s("gid") }
        }
        view["shoucang"] = if (collected != null) "1" else "0"
        view["shoucang_id"] = collected?.s("id") ?: ""
        return view
    }

    private fun games(call: Call) = call.state.rows("games").map { gameView(call, it) }

    /** A gift with the share of its codes still left. */
    fun gift(call: Call, gift: JsonObject): JsonObject {
        val game = game(call.state, gift.s("gid"))
        return obj("id" to gift.s("id"), "icon" to game?.s("icon"), "name" to game?.s("name"), "cardname" to gift.s("cardname"),
            "content" to gift.s("content"), "end_time" to gift.s("end_time"),
            "bfb" to gift.list("codes").size() * 100 / maxOf(1, gift.i("total")))
    }

    private fun Call.liked(row: JsonObject) = user != null && user!!.s("uid") in row.list("zans").strings()

    /** Adds [uid] to [who] or takes it out. */
    fun toggle(who: com.google.gson.JsonArray, uid: String) {
        val index = who.strings().indexOf(uid)
        if (index >= 0) who.remove(index) else who.add(uid)
    }
}
