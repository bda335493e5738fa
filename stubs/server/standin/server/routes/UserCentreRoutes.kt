// Stand-in (stubs/, not the app): the stand-in server's user centre routes; see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import standin.server.Call
import standin.server.Reply
import standin.server.Router
import standin.server.list
import standin.server.obj
import standin.server.s
import standin.server.strings
import java.security.MessageDigest

/**
 * The user centre: the me tab's data (ct=appfl&ac=account_qy_new, by uid), the customer service
 * page (ct=app&ac=kefu, by token and sign) and the platform-coin recharge page (ct=coin, by uid and
 * sign; a stand-in that never pays).
 */
object UserCentreRoutes {
    fun register(r: Router) {
        r.register("appfl", "account_qy_new") {
            val centre = state.obj("user_center")
            val user = state.find("users", "uid", param("uid")).takeIf { param("uid").isNotEmpty() }
            ok(obj("user" to (user?.let { user(this, it) } ?: obj()), "config" to centre.get("config"), "nav" to centre.get("nav"),
                "mygame" to obj("icon" to centre.get("config")?.asJsonObject?.s("game_icon"), "lists" to (user?.let { games(this, it) } ?: listOf()))))
        }
        r.register("app", "kefu") {
            val user = state.rows("users").firstOrNull { param("token").isNotEmpty() && it.s("token") == param("token") }
            when {
                user == null -> Reply.html(page("客服", "请先登录后再联系客服"))
                md5(param("token") + param("t") + "YOUR_SIGN_SALT") != param("sign") -> Reply.html(page("客服", "签名错误"))
                else -> Reply.html(page("客服", "您好，${user.s("pet_name")}，请问有什么可以帮您？"))
            }
        }
        r.register("coin", "") {
            val user = state.find("users", "uid", param("uid"))
            when {
                user == null || md5(param("uid")) != param("sign") -> Reply.html(page("平台币充值", "请先登录"))
                else -> Reply.html(page("平台币充值", "${user.s("user_name")} 平台币余额：${user.s("coin")}<br>在线支付暂不可用"))
            }
        }
    }

    /** The user as the me tab shows it (counts as texts). */
    private fun user(call: Call, user: JsonObject): JsonObject {
        val uid = user.s("uid")
        return obj("user_name" to user.s("pet_name"), "user_admin" to user.s("user_name"), "face" to user.s("face"),
            "coin" to user.s("coin"), "point" to user.s("points"), "phone" to user.s("phone"),
            "coupon" to call.state.rows("coupons").count { it.s("uid") == uid && it.s("status") == "未使用" }.toString(),
            "yuyue" to booked(call, uid).size.toString(),
            "idcard" to if (user.s("idcard").isEmpty()) "未认证" else "已认证")
    }

    /** The user's games: those played with small accounts, and those booked. */
    private fun games(call: Call, user: JsonObject): List<JsonObject> {
        val played = call.state.rows("small_accounts").filter { it.s("owner") == user.s("uid") }
            .flatMap { small -> small.list("roles").map { it.asJsonObject.s("gid") } }.distinct()
            .mapNotNull { GameRoutes.game(call.state, it) }
            .map { obj("gid" to it.s("gid"), "name" to it.s("name"), "icon" to it.s("icon"), "biaoqian" to it.get("biaoqian")) }
        val booked = booked(call, user.s("uid"))
            .map { obj("gid" to it.s("id"), "name" to it.s("name"), "icon" to it.s("icon"), "biaoqian" to it.get("biaoqian")) }
        return listOf(obj("name" to "在玩", "list" to played), obj("name" to "预约", "list" to booked))
    }

    private fun booked(call: Call, uid: String) = call.state.rows("yuyue").filter { uid in it.list("users").strings() }

    /** A plain HTML page: [title] and [body]. */
    fun page(title: String, body: String) =
        "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$body</p></body></html>"

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
