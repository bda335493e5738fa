// Stand-in (stubs/, not the app): the stand-in server's routes of what a user holds (ct=user); see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import standin.server.Call
import standin.server.Refusal
import standin.server.Router
import standin.server.i
import standin.server.list
import standin.server.now
import standin.server.obj
import standin.server.s
import standin.server.set
import standin.server.today

/**
 * What the user holds and keeps (ct=user): addresses, collections, assets, histories, gifts,
 * messages, coupons, tasks, invitation, small accounts, bound coins.
 */
object AssetRoutes {
    fun register(r: Router) {
        r.register("user", "address_list") { ok(mine("addresses").map(::address)) }
        r.register("user", "address_add") {
            val form = UserRoutes.decodeJson(param("data"))
            val row = state.insert("addresses", obj("uid" to me().s("uid")))
            fill(this, row, form)
            ok(null, "添加成功")
        }
        r.register("user", "address_update") {
            val row = mine("addresses").firstOrNull { it.s("id") == param("id") } ?: throw Refusal("地址不存在")
            fill(this, row, UserRoutes.decodeJson(param("data")))
            ok(null, "修改成功")
        }
        r.register("user", "address_delete") {
            val row = mine("addresses").firstOrNull { it.s("id") == param("id") } ?: throw Refusal("地址不存在")
            state.remove("addresses", row)
            ok(null, "删除成功")
        }
        r.register("user", "collect") {
            val uid = me().s("uid")
            val type = int("type")
            val target = param("id")
            val exists = when (type) {
                0 -> GameRoutes.game(state, target) != null
                1 -> state.find("products", "goods_id", target) != null
                else -> state.find("deals", "id", target) != null
            }
            if (!exists) throw Refusal("收藏的内容不存在")
            if (state.rows("collections").any { it.s("uid") == uid && it.i("type") == type && it.s("target") == target }) throw Refusal("已收藏")
            state.insert("collections", obj("uid" to uid, "type" to type, "target" to target, "time" to now()))
            ok(null, "收藏成功")
        }
        r.register("user", "collect_cancel") {
            val row = mine("collections").firstOrNull { it.s("id") == param("id") }
                ?: mine("collections").firstOrNull { it.i("type") == int("type") && it.s("target") == param("id") }
                ?: throw Refusal("未收藏")
            state.remove("collections", row)
            ok(null, "取消成功")
        }
        r.register("user", "collections") {
            page(mine("collections").filter { it.i("type") == int("type") }.mapNotNull { collection(this, it) })
        }
        r.register("user", "assets") {
            val user = me()
            ok(obj("coin" to user.s("coin"), "coupon" to mine("coupons").count { it.s("status") == "未使用" }.toString(),
                "lb" to mine("user_gifts").size.toString(), "bind" to user.list("bind_coin").size().toString(),
                "points" to user.s("points"), "order" to mine("orders").size.toString()))
        }
        r.register("user", "gold_detail") { page(mine("gold_log").reversed()) }
        r.register("user", "points") { page(mine("point_log").filter { it.i("type") == int("type") }.reversed()) }
        r.register("user", "bill") { page(mine("bill").filter { it.i("type") == int("type") }.reversed()) }
        r.register("user", "my_discuss") {
            page(mine("discusses").reversed().map {
                val game = GameRoutes.game(state, it.s("gid"))
                obj("id" to it.s("id"), "gid" to it.s("gid"), "name" to game?.s("name"), "icon" to game?.s("icon"),
                    "content" to it.s("content"), "time" to it.s("time"), "biaoqian" to game?.get("biaoqian"), "jiajing" to it.s("jiajing"))
            })
        }
        r.register("user", "discuss_delete") {
            state.remove("discusses", mine("discusses").firstOrNull { it.s("id") == param("id") } ?: throw Refusal("评论不存在"))
            ok(null, "删除成功")
        }
        r.register("user", "my_gift") {
            page(mine("user_gifts").reversed().map { held ->
                val gift = state.find("gifts", "id", held.s("gift_id"))!!
                val game = GameRoutes.game(state, gift.s("gid"))
                obj("id" to held.s("id"), "icon" to game?.s("icon"), "name" to game?.s("name"), "cardname" to gift.s("cardname"),
                    "content" to gift.s("content"), "end_time" to gift.s("end_time"), "card_no" to held.s("card_no"),
                    "status" to if (gift.s("end_time") < today()) "1" else "0")
            }.filter { it.s("status") == int("type").toString() })
        }
        r.register("user", "gift_delete") {
            state.remove("user_gifts", mine("user_gifts").firstOrNull { it.s("id") == param("id") } ?: throw Refusal("礼包不存在"))
            ok(null, "删除成功")
        }
        r.register("user", "notice_list") { page(mine("notices").reversed()) }
        r.register("user", "notice_unread") { ok(mine("notices").count { it.i("read") == 0 }) }
        r.register("user", "notice_read") {
            mine("notices").filter { int("id") == 0 || it.i("id") == int("id") }.forEach { it["read"] = 1 }
            ok(null)
        }
        r.register("user", "notice_delete") {
            state.remove("notices", mine("notices").firstOrNull { it.i("id") == int("id") } ?: throw Refusal("消息不存在"))
            ok(null, "删除成功")
        }
        r.register("user", "my_coupon") {
            page(mine("coupons").filter { (it.s("status") == "未使用") == (int("type") == 0) })
        }
        r.register("user", "tasks") { ok(state.table("tasks"), "", "point" to me().s("points")) }
        r.register("user", "share") {
            val user = me()
            ok(obj("invite_code" to user.s("invite_code"), "link" to "http://www.portal.example/?ct=reg&code=${user.s("invite_code")}",
                "num" to state.rows("users").count { it.s("inviter") == user.s("uid") }.toString(), "points" to user.s("points")))
        }
        r.register("user", "tied_money") {
            ok(me().list("bind_coin").map { it.asJsonObject }
                .map { obj("gname" to GameRoutes.game(state, it.s("gid"))?.s("name"), "bind_coin" to it.s("coin")) })
        }
        r.register("user", "small_list") {
            ok(smalls(this).map { small ->
                obj("id" to small.s("uid"), "name" to small.s("name"), "time" to small.s("time"),
                    "data" to small.list("roles").map { it.asJsonObject }.map {
                        obj("gid" to it.s("gid"), "gname" to GameRoutes.game(state, it.s("gid"))?.s("name"),
                            "level" to it.s("level"), "role_name" to it.s("role_name"))
                    })
            })
        }
        r.register("user", "small_accounts") {
            val roles = smalls(this).flatMap { small -> small.list("roles").map { small to it.asJsonObject } }
            ok(roles.groupBy { it.second.s("gid") }.map { (gid, played) ->
                val game = GameRoutes.game(state, gid)
                obj("gid" to gid, "name" to game?.s("name"), "icon" to game?.s("icon"), "small" to played.map { (small, role) ->
                    obj("id" to role.s("id"), "uid" to small.s("uid"), "name" to small.s("name"),
                        "role_name" to role.s("role_name"), "time" to small.s("time"))
                })
            })
        }
        r.register("user", "small_delete") {
            state.remove("small_accounts", smalls(this).firstOrNull { it.s("uid") == param("small_uid") } ?: throw Refusal("小号不存在"))
            ok(null, "删除成功")
        }
        r.register("user", "small_role") {
            val small = smalls(this).firstOrNull { s -> s.list("roles").any { it.asJsonObject.s("id") == param("id") } }
                ?: throw Refusal("角色不存在")
            val role = small.list("roles").map { it.asJsonObject }.first { it.s("id") == param("id") }
            small.list("roles").map { it.asJsonObject }.filter { it.s("gid") == role.s("gid") }.forEach { it["active"] = it === role }
            ok(null, "切换成功")
        }
    }

    /** The rows of [table] that belong to the logged-in user. */
    private fun Call.mine(table: String): List<JsonObject> = me().s("uid").let { uid -> state.rows(table).filter { it.s("uid") == uid } }

    private fun smalls(call: Call) = call.state.rows("small_accounts").filter { it.s("owner") == call.me().s("uid") }

    private fun address(row: JsonObject) = obj("id" to row.s("id"), "consignee" to row.s("consignee"), "mobile" to row.s("mobile"),
        "uaddress" to row.s("uaddress"), "bank_id" to row.s("bank_id"), "bank_user" to row.s("bank_user"), "moren" to row.s("moren"))

    /** Sets an address's fields from the app's form; a new default clears the old one. */
    private fun fill(call: Call, row: JsonObject, form: JsonObject) {
        for (key in listOf("consignee", "mobile", "uaddress")) if (form.s(key).isBlank()) throw Refusal("请检查是否有未填的项")
        for (key in listOf("consignee", "mobile", "uaddress", "bank_id", "bank_user", "moren")) if (form.has(key) || !row.has(key)) row[key] = form.s(key)
        if (row.s("moren") == "1") call.mine("addresses").filter { it !== row }.forEach { it["moren"] = "0" }
    }

    /** What a collection shows of the game, product or deal it keeps. */
    private fun collection(call: Call, row: JsonObject): JsonObject? {
        val base = obj("id" to row.s("id"), "type" to row.i("type"), "time" to row.s("time"))
        return when (row.i("type")) {
            0 -> GameRoutes.game(call.state, row.s("target"))?.let { GameRoutes.gameView(call, it).apply {
                remove("id"); add("id", base.get("id")); add("type", base.get("type")); add("time", base.get("time")) } }
            1 -> call.state.find("products", "goods_id", row.s("target"))?.let {
                base.apply { this["goods_id"] = it.s("goods_id"); this["name"] = it.s("goods_name"); this["icon"] = it.s("goods_thumb")
                    this["point"] = it.s("market_price"); this["money"] = it.s("market_price") } }
            else -> call.state.find("deals", "id", row.s("target"))?.let { deal ->
                base.apply { this["goods_id"] = deal.s("id"); TradeRoutes.dealView(call, deal).entrySet().filter { it.key != "id" && it.key != "type" }
                    .forEach { (k, v) -> add(k, v) } } }
        }
    }
}
