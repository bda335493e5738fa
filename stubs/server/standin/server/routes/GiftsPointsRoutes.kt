// Stand-in (stubs/, not the app): the stand-in server's voucher, rebate, welfare and sign-in routes; see StandInServer.kt.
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
 * A game's vouchers, rebates, VIP prices and strategies (ct=appnew), the welfare tab with its
 * activities, the daily sign-in that adds points and the invitation rules.
 */
object GiftsPointsRoutes {
    /** The points a daily sign-in adds. */
    private const val SIGN_POINTS = 10

    fun register(r: Router) {
        // id = the device id the app sends: the vouchers of every game (a game's id: that game's)
        r.register("appnew", "get_coupon") {
            val game = GameRoutes.game(state, param("id"))
            ok(state.rows("vouchers").filter { game == null || it.s("gid") == param("id") }.map {
                obj("id" to it.s("id"), "name" to it.s("name"), "gname" to GameRoutes.game(state, it.s("gid"))?.s("name"),
                    "jian" to it.s("jian"), "money" to it.s("money"), "num" to it.s("num"),
                    "start_time" to it.s("start_time"), "end_time" to it.s("end_time"))
            })
        }
        // with gid: the game's rebates; with token (the uid) and id: claims voucher id (code 2 = none for this user)
        r.register("appnew", "fanli_list") {
            if (params.containsKey("gid") || !params.containsKey("token"))
                return@register ok(state.rows("rebates").filter { it.s("gid") == param("gid") }.map {
                    obj("id" to it.s("id"), "fanli_title" to it.s("fanli_title"), "fanli_content" to it.s("fanli_content"))
                })
            val user = byUid(param("token"))
            val voucher = state.find("vouchers", "id", param("id")) ?: throw Refusal("代金券不存在")
            if (state.rows("coupons").any { it.s("uid") == user.s("uid") && it.s("voucher_id") == voucher.s("id") })
                throw Refusal("您已领取过该代金券", 2)
            if (voucher.i("num") <= 0) throw Refusal("代金券已领完", 2)
            voucher["num"] = (voucher.i("num") - 1).toString()
            state.insert("coupons", obj("uid" to user.s("uid"), "voucher_id" to voucher.s("id"), "name" to voucher.s("name"),
                "jian" to voucher.s("jian"), "limit" to "满${voucher.s("money")}元可用", "end_time" to voucher.s("end_time"),
                "status" to "未使用"))
            ok(null, "领取成功")
        }
        r.register("appnew", "fanli_content") {
            val rebate = state.find("rebates", "id", param("fid")) ?: throw Refusal("返利活动不存在")
            ok(rebate.list("tiers"))
        }
        r.register("appnew", "vip_price") {
            ok(state.rows("vip_prices").filter { it.s("gid") == param("id") }.map { obj("vip_name" to it.s("vip_name"), "price" to it.s("price")) })
        }
        r.register("appnew", "gonglue") {
            ok(state.rows("strategies").filter { it.s("gid") == param("gid") }.map { it.deepCopy().apply { remove("gid") } })
        }
        // the welfare tab: the user's points (-1 when logged out), the mall's image and the function grid
        r.register("appnew", "game_pinglun_huifu") {
            val exercise = state.obj("exercise")
            val user = if (param("uid").isEmpty()) null else state.find("users", "uid", param("uid"))
            ok(obj("jifen" to (user?.i("points") ?: -1), "jifenmall" to exercise.s("jifenmall"), "list" to exercise.list("list")))
        }
        r.register("app_huodong", "huodong") { ok(state.table("huodong")) }
        r.register("app", "invite") { ok(obj("content1" to state.obj("exercise").s("invite_rules"))) }
        // the user's points and whether they signed in today; do=1 signs in (once a day)
        r.register("appnew", "sign_content") {
            val user = me()
            var signed = state.rows("signs").any { it.s("uid") == user.s("uid") && it.s("day") == today() }
            var message = ""
            if (param("do") == "1") {
                if (signed) throw Refusal("今日已签到")
                state.insert("signs", obj("uid" to user.s("uid"), "day" to today()))
                user["points"] = user.i("points") + SIGN_POINTS
                state.insert("point_log", obj("uid" to user.s("uid"), "type" to 0, "type_name" to "每日签到",
                    "points" to "+$SIGN_POINTS", "t1" to now()))
                signed = true
                message = "签到成功，获得${SIGN_POINTS}积分"
            }
            ok(obj("points" to user.s("points"), "signed" to if (signed) 1 else 0), message)
        }
    }

    /** The user a request names by uid alone (the app's own requests send no token). */
    private fun Call.byUid(uid: String): JsonObject =
        (if (uid.isEmpty()) null else state.find("users", "uid", uid)) ?: throw Refusal("请先登录")
}
