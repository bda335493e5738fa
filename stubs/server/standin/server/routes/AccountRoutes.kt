// Stand-in (stubs/, not the app): the stand-in server's account routes (SMS code, phone login, phone binding); see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import standin.server.Refusal
import standin.server.Reply
import standin.server.Router
import standin.server.fail
import standin.server.now
import standin.server.obj
import standin.server.s
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The account requests of the app's own Retrofit layer (GameApi): the SMS code and the phone login
 * (register on first use), the signed code for binding a phone, the registration report and the
 * cancellation of an account. The session, codes and users are UserRoutes'.
 */
object AccountRoutes {
    fun register(r: Router) {
        r.register("appfl", "is_cert") {
            if (!Regex("1\\d{10}").matches(param("phone"))) throw Refusal("错误的手机格式")
            ok(obj("session_id" to UserRoutes.issueCode(state, param("phone"))), "验证码已发送")
        }
        r.register("app", "phone_login") {
            val phone = param("phone")
            var user = state.find("users", "phone", phone)
            if (user == null && param("passwd").length < 6) throw Refusal("密码不能小于6位")
            if (user == null && state.find("users", "user_name", phone) != null) throw Refusal("账号已存在")
            val inviter = if (user != null || param("invite").isEmpty()) null
                else state.find("users", "invite_code", param("invite")) ?: throw Refusal("邀请码不存在")
            UserRoutes.useCode(this, phone, param("sessionid"))
            if (user == null) user = UserRoutes.newUser(state, phone, param("passwd"), inviter, phone)
            ok(UserRoutes.session(user).toString(), "登录成功")
        }
        r.register("app", "bind_code") {
            val user = state.find("users", "uid", param("uid")) ?: throw Refusal("请先登录")
            if (md5(param("uid") + param("t") + "qianyou") != param("sign")) throw Refusal("签名错误")
            if (!Regex("1\\d{10}").matches(param("phone"))) throw Refusal("错误的手机格式")
            val owner = state.find("users", "phone", param("phone"))
            if (owner != null && owner !== user) throw Refusal("该手机号已被绑定")
            ok(UserRoutes.issueCode(state, param("phone")), "验证码已发送")
        }
        r.register("appnew", "app_channer") {
            if (state.find("users", "uid", param("uid")) == null) throw Refusal("用户不存在")
            state.insert("channel_reports", obj("uid" to param("uid"), "channer" to param("channer"),
                "appname" to param("appname"), "androidid" to param("androidid"), "time" to now()))
            ok(null, "ok")
        }
        // Success here is code 0, as the app reads it.
        r.register("app", "user_cancel") {
            val user: JsonObject = state.find("users", "uid", param("user_id"))
                ?: return@register Reply.json(fail("用户不存在", 2))
            state.remove("users", user)
            Reply.json(fail("注销成功", 0))
        }
    }

    private fun md5(text: String) =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))
}
