// Stand-in (stubs/, not the app): the stand-in server's points mall routes; see StandInServer.kt.
package standin.server.routes

import standin.server.Refusal
import standin.server.Router
import standin.server.i
import standin.server.now
import standin.server.obj
import standin.server.s
import standin.server.set

/** The points mall (ct=mall): products, whether one can be had, the order that spends the points, the user's orders. */
object MallRoutes {
    fun register(r: Router) {
        r.register("mall", "goods_list") {
            page(state.rows("products").map {
                obj("goods_id" to it.s("goods_id"), "goods_name" to it.s("goods_name"), "goods_thumb" to it.s("goods_thumb"),
                    "market_price" to it.s("market_price"), "goods_number" to it.s("goods_number"))
            }, 10, "point" to (user?.s("points") ?: ""))
        }
        r.register("mall", "goods_detail") {
            val goods = state.find("products", "goods_id", param("id")) ?: throw Refusal("商品不存在")
            val collected = user?.let { me -> state.rows("collections").any { it.s("uid") == me.s("uid") && it.i("type") == 1 && it.s("target") == goods.s("goods_id") } } == true
            ok(obj("goods_id" to goods.s("goods_id"), "goods_name" to goods.s("goods_name"), "goods_thumb" to goods.s("goods_thumb"),
                "goods_img" to goods.s("goods_img"), "goods_number" to goods.s("goods_number"),
                "bfb" to goods.i("goods_number") * 100 / maxOf(1, goods.i("total")), "market_price" to goods.s("market_price"),
                "is_shoucang" to if (collected) 1 else 0))
        }
        // 1: the user can have it; 2: too few points; 3: none left
        r.register("mall", "exchange") {
            val goods = state.find("products", "goods_id", param("id")) ?: throw Refusal("商品不存在")
            ok(when {
                goods.i("goods_number") <= 0 -> 3
                me().i("points") < goods.i("market_price") -> 2
                else -> 1
            })
        }
        r.register("mall", "order") {
            val user = state.find("users", "uid", param("uid")) ?: throw Refusal("请先登录")
            val goods = state.find("products", "goods_id", param("id")) ?: throw Refusal("商品不存在")
            state.rows("addresses").firstOrNull { it.s("id") == param("address_id") && it.s("uid") == user.s("uid") }
                ?: throw Refusal("请选择地址")
            if (goods.i("goods_number") <= 0) throw Refusal("商品已兑完")
            if (user.i("points") < goods.i("market_price")) throw Refusal("积分不足")
            user["points"] = user.i("points") - goods.i("market_price")
            goods["goods_number"] = goods.i("goods_number") - 1
            state.insert("orders", obj("uid" to user.s("uid"), "goods_name" to goods.s("goods_name"), "goods_img" to goods.s("goods_img"),
                "points" to goods.s("market_price"), "address_id" to param("address_id"), "time" to now(), "status" to "待发货", "log_sn" to ""))
            state.insert("point_log", obj("uid" to user.s("uid"), "type" to 1, "type_name" to "兑换${goods.s("goods_name")}",
                "points" to "-${goods.s("market_price")}", "t1" to now()))
            ok(null, "兑换成功")
        }
        r.register("mall", "orders") {
            page(state.rows("orders").filter { it.s("uid") == me().s("uid") }.reversed())
        }
    }
}
