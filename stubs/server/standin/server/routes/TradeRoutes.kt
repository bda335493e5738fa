// Stand-in (stubs/, not the app): the stand-in server's account trading and recycling routes; see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.server.Call
import standin.server.Refusal
import standin.server.Reply
import standin.server.Router
import standin.server.fail
import standin.server.i
import standin.server.list
import standin.server.now
import standin.server.obj
import standin.server.s
import standin.server.set
import java.util.UUID

/**
 * Account trading (ct=trade): the deals on sale, the user's deals, buying one. Paying with platform
 * coins is done at once; any other payment goes through the payment page (ct=pay), which stands in
 * for the payment service and never takes a payment: such an order stays unpaid (a test may mark it paid).
 * Selling puts a small account's role up for review; the deals sold lately. Recycling (ct=appnew,
 * table "recycles": status 0 recyclable, 1 recycled and redeemable, 2 redeemed, 3 expired) credits
 * the small account's owner with its coins; redeeming takes them back.
 */
object TradeRoutes {
    private val STATES = listOf("审核中", "出售中", "已出售")

    fun register(r: Router) {
        r.register("trade", "list") {
            val sorted = state.rows("deals").filter { it.i("status") == 1 }
                .filter { param("gid").isEmpty() || it.s("gid") == param("gid") }
                .filter { int("system") == 0 || it.i("system") == int("system") }
                .filter { it.s("name").contains(param("keyword"), true) }
                .filter { param("min").toDoubleOrNull()?.let { min -> money(it) >= min } ?: true }
                .filter { param("max").toDoubleOrNull()?.let { max -> money(it) <= max } ?: true }
                .let { deals ->
                    when (int("sort")) {
                        1 -> deals.sortedBy(::money)
                        2 -> deals.sortedByDescending(::money)
                        else -> deals.sortedByDescending { it.s("create_time") }
                    }
                }
            page(sorted.map { dealView(this, it) }, 10,
                "top" to state.rows("deals").filter { it.i("status") == 1 && it.s("top") == "true" }.map { dealView(this, it) })
        }
        r.register("trade", "mine") {
            val uid = me().s("uid")
            page(state.rows("deals").filter {
                when (int("type")) {
                    0 -> it.s("seller") == uid || it.s("buyer") == uid
                    4 -> it.s("buyer") == uid
                    else -> it.s("seller") == uid && it.i("status") == int("type") - 1
                }
            }.sortedByDescending { it.s("create_time") }.map { dealView(this, it) })
        }
        r.register("trade", "buy") {
            val user = me()
            val deal = state.find("deals", "id", param("id"))?.takeIf { it.i("status") == 1 } ?: throw Refusal("该角色已出售")
            if (deal.s("seller") == user.s("uid")) throw Refusal("不能购买自己出售的角色")
            if (param("money").toDoubleOrNull() != money(deal)) throw Refusal("价格已变动,请刷新")
            if (int("pay_type") == 1) {
                if (user.s("coin").toDouble() < money(deal)) throw Refusal("平台币余额不足")
                user["coin"] = amount(user.s("coin").toDouble() - money(deal))
                sold(this, deal, user.s("uid"))
                ok(dealView(this, deal), "购买成功")
            } else {
                val oid = UUID.randomUUID().toString().replace("-", "").take(16)
                state.insert("trade_orders", obj("oid" to oid, "deal_id" to deal.s("id"), "uid" to user.s("uid"),
                    "pay_type" to int("pay_type"), "money" to deal.s("money"), "paid" to false))
                ok(dealView(this, deal).apply {
                    this["url"] = "http://www.portal.example/?ct=pay&ac=page&oid=$oid"
                    this["oid"] = oid
                }, "请完成支付")
            }
        }
        r.register("trade", "order") {
            val order = state.rows("trade_orders").firstOrNull { it.s("oid") == param("oid") && it.s("uid") == me().s("uid") }
                ?: throw Refusal("订单不存在")
            if (order.s("paid") == "true") state.find("deals", "id", order.s("deal_id"))?.takeIf { it.i("status") == 1 }
                ?.let { sold(this, it, order.s("uid")) }
            ok(obj("paid" to if (order.s("paid") == "true") "1" else "0"))
        }
        r.register("trade", "delete") {
            val deal = state.rows("deals").firstOrNull { it.s("id") == param("id") && it.s("seller") == me().s("uid") }
                ?: throw Refusal("商品不存在")
            if (deal.i("status") == 2) throw Refusal("已出售的角色不能删除")
            state.remove("deals", deal)
            ok(null, "删除成功")
        }
        r.register("trade", "detail") {
            val deal = state.find("deals", "id", param("id"))?.takeIf { it.i("status") > 0 || it.s("seller") == user?.s("uid") }
                ?: throw Refusal("商品不存在")
            val game = GameRoutes.game(state, deal.s("gid"))
            val seller = state.find("users", "uid", deal.s("seller"))
            val sales = state.rows("deals").filter { it.s("seller") == deal.s("seller") }
            val collected = user?.let { me -> state.rows("collections").any { it.s("uid") == me.s("uid") && it.i("type") == 2 && it.s("target") == deal.s("id") } }
            ok(obj("id" to deal.s("id"), "gid" to deal.s("gid"), "name" to deal.s("name"), "introduction" to deal.s("introduction"),
                "money" to deal.s("money"), "pay_money" to deal.s("pay_money"), "create_time" to deal.s("create_time"),
                "images" to deal.list("imgs"), "regday" to deal.s("regday"), "role_name" to deal.s("role_name"), "sname" to deal.s("sname"),
                "system" to deal.i("system"), "shop_ok" to if (deal.i("status") == 2) "1" else "0", "icon" to game?.s("icon"),
                "gname" to game?.s("name"), "type" to game?.s("type"), "collect" to if (collected == true) "1" else "0",
                "other" to state.rows("deals").filter { it.i("status") == 1 && it.s("gid") == deal.s("gid") && it !== deal }.map { dealView(this, it) },
                "sellerinfo" to obj("petname" to seller?.s("pet_name"), "shiming" to if (seller?.s("idcard").isNullOrEmpty()) "未实名" else "已实名",
                    "regday" to state.find("sellers", "uid", deal.s("seller"))?.s("regday"), "selling" to sales.count { it.i("status") == 1 }.toString(),
                    "soldout" to sales.count { it.i("status") == 2 }.toString())))
        }
        r.register("trade", "sold") {
            page(state.rows("deals").filter { it.i("status") == 2 }.sortedByDescending { it.s("sold_time") }.map { dealView(this, it) })
        }
        r.register("trade", "sell") {
            val user = me()
            if (user.s("phone").isEmpty()) throw Refusal("未绑定手机")
            val small = state.rows("small_accounts").firstOrNull { it.s("uid") == param("small_id") && it.s("owner") == user.s("uid") }
                ?: throw Refusal("小号不存在")
            val role = small.list("roles").map { it.asJsonObject }.firstOrNull { it.s("gid") == param("gid") && it.s("role_name") == param("role_name") }
                ?: throw Refusal("请选择角色")
            if (param("title").isBlank()) throw Refusal("请输入标题")
            val price = param("money").toDoubleOrNull() ?: throw Refusal("请输入售价")
            if (price < MIN_PRICE) throw Refusal("售价不能低于${MIN_PRICE}元")
            val imgs = runCatching { JsonParser.parseString(param("imgs")).asJsonArray }.getOrNull()?.takeIf { it.size() > 0 }
                ?: throw Refusal("请选择图片")
            state.insert("deals", obj("gid" to role.s("gid"), "seller" to user.s("uid"), "buyer" to "", "status" to 0, "top" to false,
                "name" to param("title"), "introduction" to param("desc"), "money" to amount(price), "pay_money" to "0",
                "create_time" to now(), "sname" to param("server"), "system" to if (param("system") == "iOS") 2 else 1,
                "role_name" to role.s("role_name"), "regday" to "0", "imgs" to imgs, "small_id" to small.s("uid")))
            ok(null, "提交成功,等待审核")
        }
        r.register("appnew", "huishou") {
            val uid = owner().s("uid")
            ok(recycles(uid, 0).map {
                obj("id" to it.s("id"), "uid" to uid, "user_name" to it.s("user_name"), "game" to GameRoutes.game(state, it.s("gid"))?.s("name"),
                    "reg_time" to it.s("reg_time"), "pay" to it.s("pay"), "coin" to it.s("coin"), "appid" to it.s("gid"),
                    "pid" to it.s("gid"), "huishou" to "0", "is_login" to "0", "type" to "0")
            })
        }
        r.register("appnew", "xiaohao_huishou") {
            val row = state.find("recycles", "id", param("id"))?.takeIf { it.i("status") == 0 } ?: throw Refusal("该小号不可回收")
            if (param("pay") != row.s("pay")) throw Refusal("小号信息已变动,请刷新")
            val user = state.find("users", "uid", row.s("uid"))!!
            user["coin"] = amount(user.s("coin").toDouble() + row.s("coin").toDouble())
            row["status"] = 1
            row["time"] = now()
            ok(null, "回收成功")
        }
        r.register("appnew", "huishou_rule") {
            Reply.json(obj("code" to 1, "message" to "", "content" to state.obj("recycle").s("rule")))
        }
        r.register("appnew", "huishou_list") { ok(redeemView(recycles(owner().s("uid"), 1))) }
        r.register("appnew", "shuhui_list") { ok(redeemView(recycles(owner().s("uid"), 2))) }
        r.register("appnew", "noshuhui_list") { ok(redeemView(recycles(owner().s("uid"), 3))) }
        r.register("appnew", "huishou_fan") {
            val row = state.find("recycles", "id", param("id"))?.takeIf { it.i("status") == 1 } ?: throw Refusal("该小号不可赎回")
            val user = state.find("users", "uid", row.s("uid"))!!
            if (user.s("coin").toDouble() < row.s("coin").toDouble())
                return@register Reply.json(fail("平台币不足").apply { addProperty("url", "$HOST/?ct=coin&uid=${user.s("uid")}") })
            user["coin"] = amount(user.s("coin").toDouble() - row.s("coin").toDouble())
            row["status"] = 2
            row["time"] = now()
            Reply.json(obj("code" to 1, "message" to "赎回成功", "url" to ""))
        }
        r.register("pay", "page") {
            val order = state.find("trade_orders", "oid", param("oid")) ?: throw Refusal("订单不存在")
            Reply.html("<html><body><h3>支付中心</h3><p>订单 ${order.s("oid")}：¥${order.s("money")}</p>" +
                "<p>支付服务暂不可用，订单未支付</p></body></html>")
        }
    }

    private const val MIN_PRICE = 5
    private const val HOST = "http://www.portal.example"

    /** The user of the uid parameter (the recycling requests send no token). */
    private fun Call.owner(): JsonObject = state.find("users", "uid", param("uid"))?.takeIf { param("uid").isNotEmpty() }
        ?: throw Refusal("请先登录")

    private fun Call.recycles(uid: String, status: Int) = state.rows("recycles").filter { it.s("uid") == uid && it.i("status") == status }

    private fun Call.redeemView(rows: List<JsonObject>) = rows.map {
        obj("id" to it.s("id"), "small_name" to it.s("user_name"), "gname" to GameRoutes.game(state, it.s("gid"))?.s("name"),
            "time" to it.s("time"), "coin" to it.s("coin"))
    }

    /** A sum of money as the seed writes it: whole yuan without decimals. */
    private fun amount(value: Double): Any = if (value % 1 == 0.0) value.toLong() else "%.2f".format(value)

    private fun money(deal: JsonObject) = deal.s("money").toDoubleOrNull() ?: 0.0

    private fun sold(call: Call, deal: JsonObject, buyer: String) {
        deal["status"] = 2
        deal["buyer"] = buyer
        deal["sold_time"] = now()
        call.state.find("users", "uid", deal.s("seller"))?.let { it["coin"] = amount(it.s("coin").toDouble() + money(deal)) }
    }

    /** The Deal the app reads. */
    fun dealView(call: Call, deal: JsonObject): JsonObject {
        val game = GameRoutes.game(call.state, deal.s("gid"))
        val imgs = deal.list("imgs")
        return obj("id" to deal.s("id"), "gid" to deal.s("gid"), "name" to deal.s("name"), "icon" to game?.s("icon"),
            "image" to (imgs.firstOrNull()?.asString ?: game?.s("icon")), "imgs" to imgs, "introduction" to deal.s("introduction"),
            "money" to deal.s("money"), "pay_money" to deal.s("pay_money"), "create_time" to deal.s("create_time"),
            "time" to deal.s("create_time"), "sname" to deal.s("sname"), "style" to STATES[deal.i("status")],
            "type" to if (deal.i("system") == 2) "iOS" else "安卓")
    }
}
