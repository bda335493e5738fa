// Stand-in (stubs/, not the app): the stand-in server's app routes (install, splash advert, configuration, update); see StandInServer.kt.
package standin.server.routes

import standin.server.Refusal
import standin.server.Reply
import standin.server.Router
import standin.server.State
import standin.server.i
import standin.server.now
import standin.server.obj
import standin.server.s
import standin.server.strings

/**
 * The app itself (ct=app): registration of an install, splash advert, configuration, update, contact;
 * and the web pages it opens: the agreement and privacy pages (by path) and the rebate form (ct=app&ac=shenqing).
 */
object AppRoutes {
    fun register(r: Router) {
        r.register("app", "init") {
            if (param("key") !in state.obj("app").getAsJsonArray("keys").strings()) throw Refusal("应用未注册")
            state.insert("devices", obj("device" to param("device"), "key" to param("key"), "time" to now()))
            ok(null, "初始化成功")
        }
        r.register("app", "launch") { ok(state.obj("app").get("launch")) }
        r.register("app", "config") { ok(state.obj("app").get("config")) }
        r.register("app", "update") {
            val update = state.obj("app").getAsJsonObject("update")
            if (update.i("version_code") > int("version_code")) ok(update, "发现新版本") else ok(null, "已是最新版本")
        }
        r.register("app", "about") { ok(state.obj("app").get("about")) }
        r.register("appnew", "isupdate") {
            val update = state.obj("app").getAsJsonObject("update")
            if (update.i("version_code") > int("versionCode")) ok(update, "发现新版本") else throw Refusal("已是最新版本")
        }
        for (name in listOf("agreement", "privacy")) {
            r.path("/$name") { page(state, name) }
            r.path("/sk_jyh_$name") { page(state, name) }
        }
        r.register("app", "shenqing") { page(state, "shenqing") }
    }

    /** The seed's web page [name] (title and text) as a plain HTML page. */
    private fun page(state: State, name: String): Reply {
        val page = state.obj("app").getAsJsonObject("pages").getAsJsonObject(name)
        return Reply.html(UserCentreRoutes.page(page.s("title"), page.s("text")))
    }
}
