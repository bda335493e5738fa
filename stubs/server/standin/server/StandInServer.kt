/*
 * Stand-in for the app's platform server (www.portal.example and the other *.example hosts of the
 * code), which can't be had: JDK com.sun.net.httpserver, no framework. It answers the requests the
 * app makes, routed by their ct/ac query parameters (or by path; see Router), from state kept in
 * memory and seeded from seed.json beside this file (State).
 *
 * The app reaches it by the JVM's proxy settings (http.proxyHost/Port and https.proxyHost/Port =
 * 127.0.0.1 and port()): a small front socket takes the proxied connections; plain HTTP requests
 * (absolute URLs) go on to the HTTP server, CONNECT tunnels (https URLs) to the HTTPS server, whose
 * self-signed certificate (standin.keystore, password "standin", for *.<name>.example) the JVM is
 * told to trust by javax.net.ssl.trustStore. Started in-process by the tests' helper.
 */
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import standin.server.routes.Routes
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

object StandInServer {
    /** The certificate store, also the trust store of the JVM that talks to this server. */
    val KEYSTORE = File("stubs/server/standin/server/standin.keystore")
    const val KEYSTORE_PASSWORD = "standin"

    val router = Router()
    lateinit var state: State
        private set
    private var front: ServerSocket? = null

    /** Starts the servers once; returns the proxy port. */
    @Synchronized
    fun start(): Int {
        front?.let { return it.localPort }
        Routes.registerAll(router)
        reset()
        val loopback = InetAddress.getLoopbackAddress()
        val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        val https = HttpsServer.create(InetSocketAddress(loopback, 0), 0).apply { httpsConfigurator = HttpsConfigurator(tls()) }
        for (server in listOf(http, https)) {
            server.createContext("/") { exchange -> answer(exchange) }
            server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            server.start()
        }
        val socket = ServerSocket(0, 50, loopback)
        front = socket
        thread(isDaemon = true, name = "stand-in proxy") {
            while (true) {
                val client = socket.accept()
                thread(isDaemon = true) { relay(client, http.address.port, https.address.port) }
            }
        }
        return socket.localPort
    }

    /** The proxy port (after start()). */
    fun port(): Int = front!!.localPort

    /** Forgets everything done since the start: the state is the seed again. */
    fun reset() {
        state = State.fromSeed()
    }

    private fun tls(): SSLContext {
        val store = KeyStore.getInstance("PKCS12").apply { KEYSTORE.inputStream().use { load(it, KEYSTORE_PASSWORD.toCharArray()) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, KEYSTORE_PASSWORD.toCharArray()) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    /** One proxied connection: CONNECT goes to the HTTPS server, anything else to the HTTP server. */
    private fun relay(client: Socket, httpPort: Int, httpsPort: Int) {
        client.use {
            val input = client.getInputStream()
            val head = ByteArrayOutputStream()
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                val b = input.read()
                if (b < 0) return
                head.write(b)
            }
            val connect = head.toString("ISO-8859-1").startsWith("CONNECT ")
            Socket(InetAddress.getLoopbackAddress(), if (connect) httpsPort else httpPort).use { upstream ->
                if (connect) client.getOutputStream().apply { write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); flush() }
                else upstream.getOutputStream().write(head.toByteArray())
                // once the server side closes, the client's connection closes too (not left open for a request nobody reads)
                val back = thread(isDaemon = true) { pipe(upstream.getInputStream(), client.getOutputStream()); runCatching { client.close() } }
                pipe(input, upstream.getOutputStream())
                runCatching { upstream.shutdownOutput() }
                back.join()
            }
        }
    }

    private fun pipe(from: InputStream, to: OutputStream) {
        runCatching {
            val buffer = ByteArray(16384)
            while (true) {
                val n = from.read(buffer)
                if (n < 0) break
                to.write(buffer, 0, n)
                to.flush()
            }
        }
    }

    private fun answer(exchange: HttpExchange) = try {
        val params = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, ByteArray>()
        decode(exchange.requestURI.rawQuery, params)
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        when {
            type.startsWith("application/x-www-form-urlencoded") -> decode(String(body), params)
            type.startsWith("multipart/form-data") -> multipart(body, type.substringAfter("boundary=").trim('"'), params, files)
        }
        val host = (exchange.requestURI.host ?: exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(":")
        val reply = synchronized(this) { router.route(Call(host, exchange.requestURI.path ?: "/", params, files, state)) }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, reply.body.size.toLong().takeIf { it > 0 } ?: -1)
        exchange.responseBody.write(reply.body)
    } finally {
        exchange.close()
    }

    private fun decode(query: String?, into: MutableMap<String, String>) {
        query?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore("="), "UTF-8")] = URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
    }

    /** Splits a multipart body: text parts go to params, file parts (with a filename) to files. */
    private fun multipart(body: ByteArray, boundary: String, params: MutableMap<String, String>, files: MutableMap<String, ByteArray>) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            if (head.contains("filename=")) files[name] = content.toByteArray(Charsets.ISO_8859_1)
            else params[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }
}
