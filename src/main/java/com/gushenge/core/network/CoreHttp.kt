package com.gushenge.core.network

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.gushenge.core.CoreApplication
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.network.api.ApiHost
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The core's way to the platform server: GET ApiHost.baseUrl()/?ct=..&ac=.. with the parameters
 * (plus the session's uid and token for the user's own calls). The answer is the envelope
 * {"code":1,"message":"","data":..,"p":..,"max_p":..}; code 1 goes to `ok`, any other code or a
 * failed connection goes to `error` with the message. Both are called on the main thread.
 */
object CoreHttp {
    val gson = Gson()
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    private val main = Handler(Looper.getMainLooper())

    /** A code-1 answer: the data and, for a page of a list, p (the next page) and max_p (the page count). */
    class Answer(val json: JsonObject) {
        val message: String get() = text(json, "message")
        val p: Int get() = json.get("p")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
        val maxP: Int get() = json.get("max_p")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
        val dataJson: JsonElement? get() = json.get("data")

        /** The data parsed as T. */
        inline fun <reified T> data(): T = get("data")

        /** A member of the envelope parsed as T (missing = an empty array). */
        inline fun <reified T> get(name: String): T =
            gson.fromJson(json.get(name) ?: JsonArray(), object : TypeToken<T>() {}.type)

        /** A text member of the envelope ("" when missing). */
        fun text(name: String): String = text(json, name)

        /** A field of the data object. */
        fun field(name: String): String = text(dataJson as? JsonObject ?: JsonObject(), name)
    }

    /** Shows [message] as a toast (from any thread): the error path of calls whose callers take only a result. */
    fun toast(message: String) {
        if (message.isNotBlank()) main.post { Toast.makeText(CoreApplication.context, message, Toast.LENGTH_SHORT).show() }
    }

    /** A call anyone may make. */
    fun get(ct: String, ac: String, params: Map<String, Any?> = emptyMap(),
            error: (String) -> Unit = ::toast, ok: (Answer) -> Unit) =
        send(Request.Builder().url(url(ct, ac, params)).build(), error, ok)

    /** A call of the logged-in user: the session's uid and token go with the parameters. */
    fun user(ct: String, ac: String, params: Map<String, Any?> = emptyMap(),
             error: (String) -> Unit = ::toast, ok: (Answer) -> Unit) =
        get(ct, ac, params + mapOf("uid" to DanmakuSettings.uid, "token" to DanmakuSettings.token), error, ok)

    /** A POST of [body] (a file upload) as the logged-in user. */
    fun post(ct: String, ac: String, body: RequestBody, error: (String) -> Unit = ::toast, ok: (Answer) -> Unit) =
        send(Request.Builder().url(url(ct, ac, mapOf("uid" to DanmakuSettings.uid, "token" to DanmakuSettings.token)))
            .post(body).build(), error, ok)

    private fun url(ct: String, ac: String, params: Map<String, Any?>): HttpUrl {
        val url = HttpUrl.get(ApiHost.baseUrl() + "/").newBuilder()
            .addQueryParameter("ct", ct).addQueryParameter("ac", ac)
        params.forEach { (key, value) -> if (value != null) url.addQueryParameter(key, value.toString()) }
        return url.build()
    }

    private fun send(request: Request, error: (String) -> Unit, ok: (Answer) -> Unit) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { error("网络连接失败") }
            }

            override fun onResponse(call: Call, response: Response) {
                val json = response.use { runCatching { gson.fromJson(it.body()?.string(), JsonObject::class.java) }.getOrNull() }
                main.post {
                    when {
                        json == null -> error("网络连接失败")
                        json.get("code")?.asInt != 1 -> error(text(json, "message").ifEmpty { "请求失败" })
                        else -> try {
                            ok(Answer(json))
                        } catch (e: JsonParseException) {
                            error("数据错误")
                        }
                    }
                }
            }
        })
    }

    private fun text(json: JsonObject, name: String): String =
        json.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
}
