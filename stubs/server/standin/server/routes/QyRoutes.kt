// Stand-in (stubs/, not the app): the stand-in server's routes of the second shell (QY screens); see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import standin.server.Call
import standin.server.Refusal
import standin.server.Reply
import standin.server.Router
import standin.server.State
import standin.server.fail
import standin.server.i
import standin.server.json
import standin.server.list
import standin.server.now
import standin.server.obj
import standin.server.s
import standin.server.set
import standin.server.strings
import standin.server.today
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The second shell's family (MainQianYouActivity): its categories, game pages, reviews, strategies,
 * articles, claimed accounts and switches (GameApi's appnew/appfl requests, the yh_* and oney_jyh
 * paths of m.mobile.example), and the old screens' ct=tjh requests (BannerService). These requests
 * name the user by uid / user_id alone.
 */
object QyRoutes {
    fun register(r: Router) {
        // the channel switches: "1" shows contact service / "0" feedback; mode "0" buy / "1" download
        r.path("/oney_jyh_kefu") { testBean(channel(this)?.s("mode") ?: "0") }
        r.path("/oney_jyh") { testBean(channel(this)?.s("kefu") ?: "0") }
        r.register("appnew", "huodong_new") { testBean(state.table("qy_cities").toString()) }

        r.register("appnew", "fenlei") { ok(state.table("qy_sorts")) }
        r.register("appnew", "fenlei_game") {
            page(state.rows("qy_games").filter { int("type") in it.list("sorts").map { s -> s.asInt } }.mapNotNull { rightData(state, it) })
        }
        r.register("appnew", "fenlei_qy") {
            page(state.rows("qy_sorts").map { sort ->
                obj("type" to sort.s("name"), "type_id" to sort.s("id"), "list" to state.rows("qy_games")
                    .filter { sort.i("id") in it.list("sorts").map { s -> s.asInt } }
                    .mapNotNull { GameRoutes.game(state, it.s("gid")) }
                    .map { obj("id" to it.s("gid"), "name" to it.s("name"), "icon" to it.s("icon"), "point" to it.s("point"), "biaoqian" to it.list("biaoqian").strings().joinToString(" ")) })
            })
        }
        r.register("appfl", "index_details_qy") {
            val qy = state.find("qy_games", "gid", param("id")) ?: throw Refusal("游戏不存在")
            val game = GameRoutes.game(state, param("id")) ?: throw Refusal("游戏不存在")
            ok(obj("id" to game.s("gid"), "name" to game.s("name"), "icon" to game.s("icon"), "image" to qy.s("image"),
                "aurl" to game.s("aurl"), "summary" to game.s("summary"), "fuli_info" to game.s("fuli_info"), "type" to game.s("type"),
                "type_name" to game.s("type"), "types" to qy.s("types"), "client" to qy.s("client"), "server" to qy.s("server"),
                "biaoqian" to game.list("biaoqian").strings().joinToString(" "), "title" to game.list("biaoqian"),
                "system_type" to game.s("system_type"), "is_bt" to "0", "jinquan" to qy.s("jinquan"), "jinquan_price" to qy.s("jinquan_price"),
                "lb" to state.rows("gifts").count { it.s("gid") == game.s("gid") }.toString(), "time" to today(),
                "imgs" to game.list("imgs").strings().map { obj("imageurl" to it) },
                "video" to obj("video" to qy.s("video"), "image" to qy.s("image"))))
        }

        // the under-18 and real-name answers: 2 = no real name, 3 = real name but under 18
        r.register("appfl", "user_h5") {
            when (val code = verified(user(this, "user_id"))) {
                1 -> ok(null, "")
                else -> Reply.json(fail(if (code == 2) "请先实名认证" else UNDER_18, code))
            }
        }
        r.register("appnew", "game_vip") {
            val user = user(this, "user_id")
            GameRoutes.game(state, param("game_id")) ?: throw Refusal("游戏不存在")
            val code = verified(user)
            if (code != 1) throw Refusal(if (code == 2) "请先实名认证" else UNDER_18, code)
            if (state.rows("qy_accounts").any { it.s("uid") == user.s("uid") && it.s("gid") == param("game_id") }) throw Refusal("您已领取过该游戏的账号")
            ok(null, "")
        }
        r.register("appfl", "user_fuli_no_qy") {
            val uid = user(this, "user_id").s("uid")
            ok(state.rows("qy_accounts").filter { it.s("uid") == uid }.reversed().map { account ->
                val game = GameRoutes.game(state, account.s("gid"))
                obj("uname" to account.s("uname"), "pwd" to account.s("pwd"), "time" to account.s("time"), "game" to game?.s("name"),
                    "icon" to game?.s("icon"), "aurl" to game?.s("aurl"), "biaoqian" to game?.list("biaoqian")?.strings()?.joinToString(" "),
                    "show_download" to if (game?.s("aurl").isNullOrEmpty()) "1" else "0")
            })
        }
        r.register("appfl", "user_h5p_1y") { unpaid(param("money")) }
        r.register("appnew", "h5p") { unpaid(param("money")) }

        // reviews of a game, their likes and replies
        r.register("appnew", "game_pinglun") {
            val reviews = state.rows("discusses").filter { it.s("gid") == param("id") }
                .let { list -> if (int("sort") == 2) list.sortedByDescending { it.list("zans").size() } else list.reversed() }
            val grades = (2..10 step 2).reversed().map { score -> obj("pingfen" to score.toString(), "fenshu" to reviews.count { (it.i("pingfen") + 1) / 2 * 2 == score }) }
            val grade = if (reviews.isEmpty()) "0" else "%.1f".format(reviews.map { it.i("pingfen") }.average())
            page(reviews.map { review(this, it) }, 10, "grade" to grade, "grade_list" to grades)
        }
        r.register("app", "mobile_code") {
            val review = state.find("discusses", "id", param("id")) ?: throw Refusal("评论不存在")
            val replies = review.list("replies").map { reply(this, review, it.asJsonObject) }
            val p = int("p", 1).coerceAtLeast(1)
            ok(review(this, review).apply { this["huifu_list"] = replies.drop((p - 1) * 10).take(10) }, "",
                "p" to p + 1, "max_p" to maxOf(1, (replies.size + 9) / 10))
        }
        r.register("appnew", "pinglun_zan") {
            val review = state.find("discusses", "id", param("id")) ?: throw Refusal("评论不存在")
            like(review, user(this, "uid"))
        }
        r.register("appnew", "pinglun_huifu_zan") {
            val user = user(this, "uid")
            val target = if (param("dos") == "1") state.rows("discusses").flatMap { it.list("replies").map { r -> r.asJsonObject } }
                .firstOrNull { it.s("id") == param("id") } else state.find("discusses", "id", param("id"))
            like(target ?: throw Refusal("评论不存在"), user)
        }
        r.register("appnew", "add_pingluns_huifu") {
            val user = user(this, "uid")
            val review = state.find("discusses", "id", param("zid")) ?: throw Refusal("评论不存在")
            if (param("content").isBlank()) throw Refusal("请输入内容")
            val replies = review.list("replies")
            if (param("huifu_id").isNotEmpty() && replies.none { it.asJsonObject.s("id") == param("huifu_id") }) throw Refusal("回复不存在")
            val id = (state.rows("discusses").flatMap { it.list("replies").map { r -> r.asJsonObject.i("id") } }.maxOrNull() ?: 0) + 1
            replies.add(obj("id" to id.toString(), "uid" to user.s("uid"), "content" to param("content").trim(), "time" to now(),
                "huifu_id" to param("huifu_id"), "zans" to emptyList<Any>()))
            ok(null, "回复成功")
        }

        // strategies and activities
        r.register("appnew", "get_gonglue_huodong") {
            val words = param("keywords").trim()
            page(state.rows("qy_gonglue").filter { words.isEmpty() || it.s("title").contains(words, true) }.reversed().map { gonglue(state, it) })
        }
        r.register("appnew", "get_gonglue_huodong_new") {
            page(state.rows("qy_gonglue").filter { it.s("kind") == "huodong" }.reversed().map { item ->
                gonglue(state, item).apply { this["icon"] = GameRoutes.game(state, item.s("gid"))?.s("icon"); this["list"] = gonglue(state, item) }
            })
        }
        r.register("appnew", "get_gonglue") {
            page(state.rows("qy_gonglue").filter { it.s("kind") == "huodong" }.map { it.s("gid") }.distinct().mapNotNull { gid ->
                val game = GameRoutes.game(state, gid) ?: return@mapNotNull null
                obj("id" to gid, "abgame" to gid, "name" to game.s("name"), "icon" to game.s("icon"), "image" to game.s("icon"),
                    "title" to game.s("name"), "time" to "", "zan" to "0",
                    "list" to state.rows("qy_gonglue").filter { it.s("kind") == "huodong" && it.s("gid") == gid }.map { gonglue(state, it) })
            })
        }
        r.register("appnew", "get_gonglue_content") {
            val item = state.find("qy_gonglue", "id", param("id")) ?: throw Refusal("内容不存在")
            Reply.html("<html><body><h2>${item.s("title")}</h2>${item.s("content")}</body></html>")
        }

        // a game's servers and the reminder time of one not yet open
        r.register("appnew", "game_info2") {
            val servers = state.rows("servers").filter { it.s("gid") == param("id") }
            if (servers.isEmpty()) throw Refusal("暂无开服信息")
            page(servers.map {
                obj("server_name" to it.s("server_name"), "time1" to it.s("time1"), "time2" to it.s("time2"),
                    "type" to if (it.s("opened") == "true") "已开服" else "即将开服", "day" to "", "create_time" to opening(it).toString())
            })
        }
        r.register("appnew", "server") {
            val game = GameRoutes.game(state, param("id")) ?: throw Refusal("游戏不存在")
            val seconds = (param("create_time").toLongOrNull() ?: throw Refusal("开服时间错误")) - System.currentTimeMillis() / 1000
            if (seconds <= 0) throw Refusal("已开服")
            Reply.json(obj("code" to 1, "message" to "", "time" to seconds, "game" to game.s("name")))
        }
        r.register("appnew", "lb_details") {
            val gift = state.find("gifts", "id", param("id")) ?: throw Refusal("礼包不存在")
            ok(obj("gid" to gift.s("gid"), "cardname" to gift.s("cardname"), "content" to gift.s("content"), "end_time" to gift.s("end_time"),
                "bgimg" to GameRoutes.game(state, gift.s("gid"))?.s("icon"), "meth" to "进入游戏后在设置-兑换码中使用"))
        }

        // the articles (m.mobile.example/yh_*)
        r.path("/yh_news_content") {
            val art = state.rows("qy_articles").firstOrNull { it.s("id") == param("id") } ?: throw Refusal("文章不存在")
            ok(obj("data" to art.deepCopy().apply { this["is_shoucang"] = 0; this["zan_status"] = 0 }))
        }
        r.path("/yh_news") { ok(obj("data" to state.rows("qy_articles").filter { it.s("type") == param("type") }.reversed())) }
        r.path("/yh_pingluns") {
            ok(obj("data" to state.rows("qy_article_comments").filter { it.s("aid") == param("id") }.map {
                val writer = state.find("users", "uid", it.s("uid"))
                obj("aName" to writer?.s("pet_name"), "aHead" to writer?.s("face"), "content" to it.s("content"), "time" to it.s("time"), "pinglun" to 0, "zan" to it.i("zan"))
            }))
        }

        tjh(r)
    }

    /** The old screens' requests (ct=tjh, BannerService): banners, tribes, accounts on sale, gifts, a game's comments (its reviews), real name. */
    private fun tjh(r: Router) {
        r.register("tjh", "banner") { Reply.json(obj("data" to state.table("qy_banners"))) }
        r.register("tjh", "gonglue") {
            result(obj("data" to state.rows("qy_gonglue").map { obj("id" to it.i("id"), "title" to it.s("title"), "image" to it.s("image"), "time" to it.s("time")) }))
        }
        r.register("tjh", "tribal") {
            result(obj("data" to state.rows("qy_tribes").map { tribe ->
                obj("id" to tribe.i("id"), "tribal_Name" to tribe.s("name"), "list" to tribe.list("gids").strings().mapNotNull { GameRoutes.game(state, it) }
                    .map { obj("id" to it.i("gid"), "list_Game" to it.s("name"), "list_Icon" to it.s("icon")) })
            }))
        }
        r.register("tjh", "comment") {
            result(obj("data" to state.rows("discusses").filter { it.s("gid") == param("id") }.reversed().map {
                val writer = state.find("users", "uid", it.s("uid"))
                obj("user_Name" to writer?.s("pet_name"), "user_Icon" to writer?.s("face"), "user_Content" to it.s("content"),
                    "user_Phone" to writer?.s("phone")?.replace(Regex("(\\d{3})\\d{4}(\\d+)"), "$1****$2"))
            }))
        }
        r.register("tjh", "content") {
            val p = int("p", 1).coerceAtLeast(1)
            result(obj("data" to state.rows("qy_goods").drop((p - 1) * 10).take(10).map {
                obj("id" to it.i("id"), "list_Img" to it.list("previews").strings().firstOrNull(), "list_Title" to it.s("title"),
                    "new_Price" to it.s("new_price"), "old_Price" to it.s("old_price"), "shelf_Time" to it.s("shelf_time"))
            }))
        }
        r.register("tjh", "goods") {
            val goods = state.find("qy_goods", "id", param("id")) ?: throw Refusal("商品不存在")
            val game = GameRoutes.game(state, goods.s("gid"))
            result(obj("status" to "1", "game_Icon" to game?.s("icon"), "game_Name" to game?.s("name"), "game_Code" to goods.s("code"),
                "game_Region" to goods.s("region"), "game_Msg" to goods.s("msg"), "game_Introduct" to game?.s("summary"), "list_Title" to goods.s("title"),
                "new_Price" to goods.s("new_price"), "shelf_Time" to goods.s("shelf_time"), "create_Days" to goods.s("create_days"),
                "collect" to if (param("uid").isNotEmpty() && param("uid") in goods.list("collects").strings()) "1" else "0",
                "list_result" to obj("data" to goods.list("previews").strings().map { obj("preview" to it) })))
        }
        r.register("tjh", "collect") {
            val goods = state.find("qy_goods", "id", param("id")) ?: throw Refusal("商品不存在")
            val uid = user(this, "uid").s("uid")
            val collected = uid in goods.list("collects").strings()
            GameRoutes.toggle(goods.list("collects"), uid)
            result(obj("message" to if (collected) "已取消收藏" else "收藏成功"))
        }
        r.register("tjh", "gift_content") {
            val gift = state.find("gifts", "id", param("id")) ?: throw Refusal("礼包不存在")
            val game = GameRoutes.game(state, gift.s("gid"))
            result(obj("data" to listOf(obj("cdk" to gift.list("codes").strings().firstOrNull(), "con_Msg" to "剩余${gift.list("codes").size()}个",
                "game_Instruct" to gift.s("content"), "use_Instruct" to "有效期至${gift.s("end_time")}", "list_Game" to game?.s("name"),
                "list_Icon" to game?.s("icon"), "list_Msg" to gift.s("cardname"), "msg_list" to gift.s("content").split(" ").map { obj("description" to it) }))))
        }
        r.register("tjh", "set_gift") {
            val uid = user(this, "uid").s("uid")
            val gift = state.find("gifts", "id", param("id")) ?: throw Refusal("礼包不存在")
            if (state.rows("user_gifts").any { it.s("uid") == uid && it.s("gift_id") == gift.s("id") }) return@register result(obj("message" to "您已领取过该礼包"))
            if (gift.list("codes").size() == 0) return@register result(obj("message" to "礼包已领完"))
            state.insert("user_gifts", obj("uid" to uid, "gift_id" to gift.s("id"), "card_no" to gift.list("codes").remove(0).asString))
            result(obj("message" to "领取成功"))
        }
        r.register("tjh", "shiming") {
            val user = state.find("users", "uid", param("uid")) ?: return@register Reply.json(obj("status" to 0, "msg" to "请先登录"))
            val idcard = param("idcard").uppercase()
            when {
                user.s("idcard").isNotEmpty() -> Reply.json(obj("status" to 0, "msg" to "您已实名认证"))
                param("name").isBlank() || !Regex("\\d{17}[\\dX]").matches(idcard) -> Reply.json(obj("status" to 0, "msg" to "姓名或身份证号错误"))
                else -> {
                    user["real_name"] = param("name").trim()
                    user["idcard"] = idcard
                    user["birthday"] = "${idcard.substring(6, 10)}-${idcard.substring(10, 12)}-${idcard.substring(12, 14)}"
                    Reply.json(obj("status" to 1, "msg" to "认证成功"))
                }
            }
        }
        r.register("tjh", "cancel") {
            val user = state.find("users", "uid", param("uid")) ?: return@register Reply.json(obj("status" to 1, "msg" to "请先登录"))
            state.remove("users", user)
            Reply.json(obj("status" to 0, "msg" to "注销成功"))
        }
    }

    private const val UNDER_18 = "您已通过实名认证，未满18岁禁止买卖账号"

    private fun testBean(data: String) = Reply.json(obj("result" to obj("data" to data)))

    private fun result(data: JsonObject) = Reply.json(obj("result" to data))

    private fun channel(call: Call) = call.state.find("qy_channels", "channel", call.param("channel"))

    /** The user named by the request's [param] (uid or user_id); refuses without one. */
    private fun user(call: Call, param: String): JsonObject =
        call.param(param).takeIf { it.isNotEmpty() }?.let { call.state.find("users", "uid", it) } ?: throw Refusal("请先登录")

    /** 1 = real name and 18 or older, 2 = no real name, 3 = under 18. */
    private fun verified(user: JsonObject): Int {
        if (user.s("idcard").isEmpty()) return 2
        val adult = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }.time
        val birthday = runCatching { SimpleDateFormat("yyyy-MM-dd").parse(user.s("birthday")) }.getOrNull() ?: return 2
        return if (birthday.after(adult)) 3 else 1
    }

    /** The payment page of an account purchase: the payment service is not rebuilt, so it never pays. */
    private fun unpaid(money: String) =
        Reply.html("<html><body><h3>支付中心</h3><p>应付：¥$money</p><p>支付服务暂不可用，订单未支付</p></body></html>")

    private fun rightData(state: State, qy: JsonObject): JsonObject? {
        val game = GameRoutes.game(state, qy.s("gid")) ?: return null
        return obj("id" to game.s("gid"), "name" to game.s("name"), "icon" to game.s("icon"), "image" to qy.s("image"), "video" to qy.s("video"),
            "biaoqian" to game.list("biaoqian"), "point" to game.s("point"), "size" to game.s("size"), "summary" to game.s("summary"),
            "system_type" to game.s("system_type"), "type" to game.s("type"), "zhekou" to game.s("zhekou"), "is_bt" to "0", "number" to "",
            "video_list" to obj(), "style" to 0)
    }

    private fun liked(call: Call, row: JsonObject) = call.param("uid").isNotEmpty() && call.param("uid") in row.list("zans").strings()

    private fun review(call: Call, review: JsonObject): JsonObject {
        val writer = call.state.find("users", "uid", review.s("uid"))
        return obj("id" to review.s("id"), "content" to review.s("content"), "pingfen" to review.s("pingfen").ifEmpty { "0" }, "time" to review.s("time"),
            "user_name" to writer?.s("pet_name"), "face" to writer?.s("face"), "zan" to review.list("zans").size(),
            "zan_status" to if (liked(call, review)) "1" else "0", "pinglun" to review.list("replies").size().toString(),
            "huifu_list" to review.list("replies").take(2).map { reply(call, review, it.asJsonObject) },
            "cai" to "0", "fujian" to "", "imgs" to "", "jiajing" to "0", "level" to "", "pid" to "", "status" to "1", "huiyuan_img" to "", "vip_img" to "")
    }

    private fun reply(call: Call, review: JsonObject, reply: JsonObject): JsonObject {
        val answered = review.list("replies").map { it.asJsonObject }.firstOrNull { it.s("id") == reply.s("huifu_id") }
        val name = { uid: String? -> call.state.find("users", "uid", uid ?: "")?.s("pet_name") ?: "" }
        return obj("id" to reply.s("id"), "user_name" to name(reply.s("uid")), "face" to call.state.find("users", "uid", reply.s("uid"))?.s("face"),
            "content" to reply.s("content"), "time" to reply.s("time"), "type" to if (answered != null) 1 else 0,
            "huifu_name" to name(answered?.s("uid")), "zan" to reply.list("zans").size(), "zan_status" to if (liked(call, reply)) 1 else 0)
    }

    private fun Call.like(row: JsonObject, user: JsonObject): Reply {
        val had = user.s("uid") in row.list("zans").strings()
        GameRoutes.toggle(row.list("zans"), user.s("uid"))
        return Reply.json(fail(if (had) "已取消点赞" else "点赞成功", 1))
    }

    private fun gonglue(state: State, item: JsonObject) = obj("id" to item.s("id"), "abgame" to item.s("gid"), "title" to item.s("title"),
        "image" to item.s("image"), "time" to item.s("time"), "zan" to item.s("zan"), "name" to (GameRoutes.game(state, item.s("gid"))?.s("name") ?: ""))

    /** When a server opens, in seconds: its date (MM-dd) and time this year, or next year when that is past and it is not open yet. */
    private fun opening(server: JsonObject): Long {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val at = { y: Int -> SimpleDateFormat("yyyy-MM-dd HH:mm").parse("$y-${server.s("time1")} ${server.s("time2")}").time / 1000 }
        val time = at(year)
        return if (server.s("opened") != "true" && time < System.currentTimeMillis() / 1000) at(year + 1) else time
    }
}
