// Stand-in (stubs/, not the app): the stand-in server's file routes (uploads, placeholder pictures); see StandInServer.kt.
package standin.server.routes

import standin.server.Refusal
import standin.server.Reply
import standin.server.Router
import standin.server.obj
import standin.server.s
import java.util.Base64

/**
 * Files: uploads (ct=upload&ac=image, multipart "file"), kept in memory and served back under
 * /uploads/; the seed's pictures under /img/ are one small placeholder PNG.
 */
object FileRoutes {
    private val PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
    private val stored = HashMap<String, ByteArray>()

    fun register(r: Router) {
        r.register("upload", "image") {
            me()
            val bytes = files.values.firstOrNull() ?: throw Refusal("请选择图片")
            val name = "${state.table("uploads").size() + 1}.img"
            stored[name] = bytes
            state.insert("uploads", obj("name" to name, "uid" to me().s("uid"), "size" to bytes.size))
            ok("http://www.portal.example/uploads/$name", "上传成功")
        }
        r.path("/uploads/") {
            val name = path.removePrefix("/uploads/")
            if (state.find("uploads", "name", name) == null) Reply("not found".toByteArray(), "text/plain", 404)
            else Reply(stored[name]!!, "application/octet-stream")
        }
        r.path("/img/") { Reply(PNG, "image/png") }
    }
}
