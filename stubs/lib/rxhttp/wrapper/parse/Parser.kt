// Stand-in for RxHttp's Parser and SimpleParser (rxhttp.wrapper.parse, not served): turn a response
// into T; SimpleParser reads the JSON body with Gson as the type argument its subclass gives.
package rxhttp.wrapper.parse

import com.google.gson.Gson
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

abstract class SimpleParser<T> protected constructor() : Parser<T> {
    /** T, as written in the subclass, e.g. Code<String> for SimpleParser<Code<String>>. */
    private val type: Type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        ?: throw IllegalStateException("SimpleParser needs a type argument")

    override fun onParse(response: Response): T {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()} ${response.request().url()}")
        val body = response.body()?.string() ?: throw IOException("empty response")
        return Gson().fromJson(body, type) ?: throw IOException("empty response")
    }
}
