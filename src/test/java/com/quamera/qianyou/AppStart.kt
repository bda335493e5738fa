package com.quamera.qianyou

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quamera.qianyou.activities.LaunchActivity
import com.quamera.qianyou.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Not a test (the test run leaves it out): the README's start command runs it. It starts the stand-in
 * server, starts the app from its launcher screen the way a phone would, lets the splash count down,
 * and prints what each screen shows until the main screen is up.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        TestServer.start()
        val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: Intent? = null
        while (next == null) {
            TestServer.idleUntil { true }
            print("LaunchActivity", splash)
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = shadowOf(splash).nextStartedActivity
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestServer.idleUntil { texts(main.findViewById(R.id.content)).isNotEmpty() }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation).menu
        println("MainActivity tabs: " + (0 until tabs.size()).joinToString(" | ") { tabs.getItem(it).title })
        print("MainActivity", main)
    }

    private fun print(screen: String, activity: Activity) =
        println("$screen: " + texts(activity.window.decorView).joinToString(" | "))

    /** The texts of the shown TextViews under [view], in layout order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
