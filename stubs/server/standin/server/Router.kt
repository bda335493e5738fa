// Stand-in (stubs/, not the app): the stand-in server's router: request routing, replies and refusals; see StandInServer.kt.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The stand-in server's routes. A route answers one ct/ac pair (`register("user", "login") { .. }`)
 * or one path (`path("/uploads/") { .. }`, matched as a prefix); its block runs on a Call (the
 * request's parameters, the session, the state) and returns a Reply, mostly ok(..)/page(..).
 * Throwing Refusal("message") answers {"code":0,"message":..}. Route files are listed in Routes.
 */
class Router {
    private val routes = HashMap<String, Call.() -> Reply>()
    private val paths = LinkedHashMap<String, Call.() -> Reply>()

    fun register(ct: String, ac: String, route: Call.() -> Reply) {
        check(routes.put("$ct/$ac", route) == null) { "route $ct/$ac registered twice" }
    }

    fun path(prefix: String, route: Call.() -> Reply) {
        check(paths.put(prefix, route) == null) { "path $prefix registered twice" }
    }

    fun route(call: Call): Reply {
        val route = routes["${call.param("ct")}/${call.param("ac")}"]
            ?: paths.entries.firstOrNull { call.path.startsWith(it.key) && it.key != "/" }?.value
            ?: return Reply.json(fail("没有这个接口: ${call.path}?ct=${call.param("ct")}&ac=${call.param("ac")}"), 404)
        return try {
            route(call)
        } catch (refusal: Refusal) {
            Reply.json(fail(refusal.message ?: "", refusal.code))
        }
    }
}

/** A refused request: the answer is {"code":code,"message":message}. */
class Refusal(message: String, val code: Int = 0) : Exception(message)

/** An answer: its bytes, content type and HTTP status. */
class Reply(val body: ByteArray, val type: String, val status: Int = 200) {
    companion object {
        fun json(json: JsonElement, status: Int = 200) = Reply(json.toString().toByteArray(), "application/json; charset=utf-8", status)
        fun html(html: String) = Reply(html.toByteArray(), "text/html; charset=utf-8")
    }
}

/** One request: its host and path, its query and form parameters, uploaded files, the server's state. */
class Call(val host: String, val path: String, val params: Map<String, String>, val files: Map<String, ByteArray>, val state: State) {
    fun param(name: String): String = params[name] ?: ""
    fun int(name: String, default: Int = 0): Int = params[name]?.toIntOrNull() ?: default

    /** The logged-in user of the request (uid + token), or null. */
    val user: JsonObject? by lazy {
        state.rows("users").firstOrNull { it.s("uid") == param("uid") && it.s("token").isNotEmpty() && it.s("token") == param("token") }
    }

    /** The logged-in user; refuses the request without a valid session. */
    fun me(): JsonObject = user ?: throw Refusal("请先登录")

    fun ok(data: Any? = null, message: String = "", vararg extra: Pair<String, Any?>): Reply =
        Reply.json(JsonObject().apply {
            addProperty("code", 1)
            addProperty("message", message)
            add("data", json(data))
            extra.forEach { (key, value) -> add(key, json(value)) }
        })

    /** Page p (the "p" parameter, from 1) of [items], [size] a page: p in the answer is the next page, max_p the page count. */
    fun page(items: List<Any?>, size: Int = 10, vararg extra: Pair<String, Any?>): Reply {
        val p = int("p", 1).coerceAtLeast(1)
        val max = maxOf(1, (items.size + size - 1) / size)
        return ok(items.drop((p - 1) * size).take(size), "", "p" to p + 1, "max_p" to max, *extra)
    }
}

private val gson = Gson()

fun json(value: Any?): JsonElement = value as? JsonElement ?: gson.toJsonTree(value)

fun fail(message: String, code: Int = 0) = JsonObject().apply {
    addProperty("code", code)
    addProperty("message", message)
}
