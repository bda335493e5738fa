package com.quamera.qianyou

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.config.DanmakuSettings
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.s
import standin.server.set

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

    /**
     * Ends a test only once the app's calls have come back and the main looper has run their answers, so
     * that no answer lands in the next test: no OkHttp call runs (its thread is named "OkHttp <url>" until
     * its callback has posted), no Rx or coroutine worker is busy, and the looper is idle, for 100 ms.
     */
    fun drain() {
        var quietSince = System.currentTimeMillis()
        idleUntil {
            val busy = Thread.getAllStackTraces().keys.any {
                it.name.startsWith("OkHttp http") ||
                    it.state == Thread.State.RUNNABLE && (it.name.startsWith("Rx") || it.name.startsWith("DefaultDispatcher"))
            }
            if (busy || !shadowOf(getMainLooper()).isIdle) quietSince = System.currentTimeMillis()
            System.currentTimeMillis() - quietSince >= 100
        }
    }

    /** Logs user [uid] of the stand-in server's seed in: a session on the server, the same one stored in the app. */
    fun logIn(uid: String = "1001") {
        val user = StandInServer.state.find("users", "uid", uid)!!
        user["token"] = "token$uid"
        DanmakuSettings.saveUser(uid, user.s("user_name"), "token$uid")
    }

    /** Lays a list out so that its rows exist, and returns the row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Starts the screen [intent] names, as the screen that sent it asked. */
    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}
