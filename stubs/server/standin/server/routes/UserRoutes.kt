// Stand-in (stubs/, not the app): the stand-in server's user and session routes; see StandInServer.kt.
package standin.server.routes

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.server.Call
import standin.server.Refusal
import standin.server.Router
import standin.server.State
import standin.server.now
import standin.server.obj
import standin.server.s
import standin.server.set
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

/**
 * The account (ct=user): login, registration, profile, password, real name, bindings; and the
 * codes sent to a phone or an email (ct=code). A sent code is kept in "codes" and written to "sent"
 * (the outbox a test can read); it works once, for the address it was sent to.
 */
object UserRoutes {
    fun register(r: Router) {
        r.register("user", "login") {
            val user = state.find("users", "user_name", param("account"))
                ?: state.rows("users").firstOrNull { param("account").isNotEmpty() && it.s("phone") == param("account") }
            if (user == null || user.s("password") != param("password")) throw Refusal("账号或密码错误")
            ok(session(user), "登录成功")
        }
        r.register("user", "register") {
            val account = param("account")
            if (account.isEmpty() || param("password").isEmpty()) throw Refusal("账号或密码不能为空")
            if (account.length < 6 || param("password").length < 6) throw Refusal("账号和密码不能少于6位")
            if (param("password") != param("password2")) throw Refusal("两次输入的密码不一致")
            if (state.find("users", "user_name", account) != null) throw Refusal("账号已存在")
            val inviter = if (param("code").isEmpty()) null
                else state.find("users", "invite_code", param("code")) ?: throw Refusal("邀请码不存在")
            ok(session(newUser(state, account, param("password"), inviter)), "注册成功")
        }
        r.register("user", "info") { ok(userInfo(me())) }
        r.register("user", "update") {
            val user = me()
            val fields = JsonParser.parseString(param("data")).asJsonObject
            for ((key, value) in fields.entrySet()) {
                if (key !in listOf("pet_name", "face", "gender")) throw Refusal("不能修改$key")
                if (key == "pet_name" && value.asString.isBlank()) throw Refusal("昵称不能为空")
                user[key] = value.asString
            }
            ok(null, "修改成功")
        }
        r.register("user", "password") {
            val user = me()
            if (user.s("password") != param("old")) throw Refusal("旧密码错误")
            if (param("new").length < 6) throw Refusal("新密码不能小于6位")
            if (param("new") != param("re")) throw Refusal("两次输入密码不一致")
            user["password"] = param("new")
            ok(null, "密码修改成功")
        }
        r.register("user", "real_name") {
            val user = me()
            val form = JsonParser.parseString(param("data")).asJsonObject
            val name = form.s("name")
            val idcard = form.s("idcard").uppercase()
            if (user.s("idcard").isNotEmpty()) throw Refusal("您已实名认证")
            if (name.isBlank()) throw Refusal("名字不能为空")
            if (!Regex("\\d{17}[\\dX]").matches(idcard)) throw Refusal("身份证号格式错误")
            user["real_name"] = name
            user["idcard"] = idcard
            user["birthday"] = "${idcard.substring(6, 10)}-${idcard.substring(10, 12)}-${idcard.substring(12, 14)}"
            ok(null, "认证成功")
        }
        r.register("user", "safety") {
            val user = me()
            val nav = listOf(
                obj("name" to "实名认证", "status" to if (user.s("idcard").isEmpty()) "未认证" else "已认证", "type" to 0, "url" to ""),
                obj("name" to "修改密码", "status" to "", "type" to 2, "url" to ""),
                obj("name" to "绑定手机号", "status" to if (user.s("phone").isEmpty()) "未绑定" else "已绑定", "type" to 3, "url" to ""),
                obj("name" to "绑定邮箱", "status" to if (user.s("email").isEmpty()) "未绑定" else "已绑定", "type" to 4, "url" to ""))
            val grade = 25 + listOf("idcard", "phone", "email").count { user.s(it).isNotEmpty() } * 25
            ok(obj("grade" to grade.toString(), "phone" to user.s("phone"), "email" to user.s("email"), "nav" to nav))
        }
        for (field in listOf("phone", "email")) {
            r.register("code", field) {
                val target = param(field)
                if (target.isEmpty()) throw Refusal(if (field == "phone") "请输入手机号码" else "请输入邮箱")
                val owner = state.find("users", field, target)
                if (int("type") == 1 && owner == null) throw Refusal(if (field == "phone") "该手机号未绑定账号" else "该邮箱未绑定账号")
                if (int("type") == 0 && owner != null) throw Refusal(if (field == "phone") "该手机号已被绑定" else "该邮箱已被绑定")
                ok(issueCode(state, target), "验证码已发送")
            }
            r.register("user", "bind_$field") {
                val user = me()
                if (state.find("users", field, param(field)) != null) throw Refusal("已被其他账号绑定")
                useCode(this, param(field))
                user[field] = param(field)
                ok(null, "绑定成功")
            }
            r.register("user", "unbind_$field") {
                val user = me()
                if (user.s(field).isEmpty() || user.s(field) != param(field)) throw Refusal("未绑定此账号")
                useCode(this, param(field))
                user[field] = ""
                ok(null, "解绑成功")
            }
        }
        r.register("user", "reset_password") {
            val target = param("phone").ifEmpty { param("email") }
            val user = state.rows("users").firstOrNull { target.isNotEmpty() && (it.s("phone") == target || it.s("email") == target) }
                ?: throw Refusal("账号不存在")
            if (param("password").length < 6) throw Refusal("密码不能小于6位")
            useCode(this, target)
            user["password"] = param("password")
            user["token"] = ""
            ok(null, "密码已重置")
        }
    }

    /** Adds an account named [account] (invited by [inviter], if any). */
    fun newUser(state: State, account: String, password: String, inviter: JsonObject?, phone: String = ""): JsonObject {
        val uid = ((state.rows("users").maxOfOrNull { it.s("uid").toLong() } ?: 1000) + 1).toString()
        return state.insert("users", obj("uid" to uid, "user_name" to account, "password" to password,
            "pet_name" to account, "face" to "", "email" to "", "phone" to phone, "gender" to "", "birthday" to "",
            "real_name" to "", "idcard" to "", "coin" to 0, "points" to 0, "invite_code" to "QY$uid",
            "inviter" to (inviter?.s("uid") ?: ""), "bind_coin" to emptyList<Any>()), "uid")
    }

    /** Opens a session for [user]: a new token. */
    fun session(user: JsonObject): JsonObject {
        user["token"] = UUID.randomUUID().toString().replace("-", "")
        return obj("uid" to user.s("uid"), "user_name" to user.s("user_name"), "token" to user.s("token"))
    }

    fun userInfo(user: JsonObject) = obj("uid" to user.s("uid"), "face" to user.s("face"), "pet_name" to user.s("pet_name"),
        "user_name" to user.s("user_name"), "email" to user.s("email"), "gender" to user.s("gender"), "birthday" to user.s("birthday"))

    /** Sends a new 6-digit code to [target] (a phone or an email); returns its session id. */
    fun issueCode(state: State, target: String): String {
        val code = Random.nextInt(100000, 1000000).toString()
        val session = UUID.randomUUID().toString()
        state.insert("codes", obj("session_id" to session, "target" to target, "code" to code, "used" to false))
        state.insert("sent", obj("to" to target, "code" to code, "time" to now()))
        return session
    }

    /** Uses up the code of the call's session_id (or [session]) and code parameters, which must have been sent to [target]. */
    fun useCode(call: Call, target: String, session: String = call.param("session_id")) {
        val row = call.state.rows("codes").firstOrNull {
            it.s("session_id") == session && it.s("target") == target && it.s("used") == "false"
        } ?: throw Refusal("请重新获取验证码")
        if (row.s("code") != call.param("code")) throw Refusal("验证码错误")
        row["used"] = true
    }

    /** The JSON object in [text]: encrypted by the app (AES, as AppUtils.encrypt) or plain. */
    fun decodeJson(text: String): JsonObject {
        val plain = runCatching {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES"))
            String(cipher.doFinal(Base64.getDecoder().decode(text.replace("_", "+"))))
        }.getOrDefault(text)
        return runCatching { JsonParser.parseString(plain).asJsonObject }.getOrNull() ?: throw Refusal("参数错误")
    }
}
