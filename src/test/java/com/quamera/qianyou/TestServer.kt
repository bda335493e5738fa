package com.quamera.qianyou

import android.os.Looper.getMainLooper
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The tests' one helper: the stand-in server (started once, reset per test) and waiting on the main looper. */
object TestServer {
    /** Starts the stand-in server if needed, points the JVM's proxy and trust store at it, and resets its state. */
    fun start() {
        val port = StandInServer.start().toString()
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", port)
        }
        System.setProperty("javax.net.ssl.trustStore", StandInServer.KEYSTORE.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.KEYSTORE_PASSWORD)
        StandInServer.reset()
    }

    /** Runs the main looper until [condition] holds; fails after [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            Thread.sleep(10)
            shadowOf(getMainLooper()).idle()
        }
    }
}
