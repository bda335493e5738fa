/*
 * Drives the app shell through Robolectric against the StandInServer data that TestServer serves.
 * It covers the splash countdown, advert and config, the guide pages, MainActivity's
 * bottom-navigation sections and back handling, the update dialog and float ad, and the hand-off
 * from a host game. Time moves only through the main looper, either with idle or with
 * TestServer.idleUntil polling a condition. A screen that another screen starts is built from the
 * intent that screen recorded, so navigation is checked by the intent rather than by a live
 * transition.
 */
package com.quamera.qianyou.shell

import android.content.ComponentName
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.giftspoints.texts
import com.quamera.qianyou.activities.GameDetailActivity
import com.quamera.qianyou.activities.GuideActivity
import com.quamera.qianyou.activities.LaunchActivity
import com.quamera.qianyou.activities.MainActivity
import com.quamera.qianyou.activities.ShareActivity
import com.quamera.qianyou.fragments.HomeFragment
import com.quamera.qianyou.fragments.v3.CustomerServiceFragment
import com.quamera.qianyou.fragments.v3.ExerciseFragment
import com.quamera.qianyou.fragments.v3.GameFragment
import com.quamera.qianyou.fragments.v3.MeNewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import standin.server.StandInServer
import java.time.Duration

/** The shell's jobs: splash (J01), guide (J02), main sections (J03), update check and float ad (J05), host hand-off (J06). */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    /**
     * Drains TestServer after every test, so server answers still queued by one test are handled
     * before the next test begins.
     */
    @After
    fun drain() = TestServer.drain()

    /**
     * Starts TestServer before every test; tests that change StandInServer.state do so after this
     * and before building the screen that asks for the data.
     */
    @Before
    fun setUp() = TestServer.start()

    /**
     * Advances the paused main looper's clock by the given seconds and runs the delayed tasks due
     * by then; this is how the splash countdown ticks.
     */
    private fun idle(seconds: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Builds MainActivity through create, start and resume; passing an intent that a splash or
     * host recorded lets main act on that intent's extras.
     */
    private fun main(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** The views the activity added to its window manager (the float ad, the host's float view). */
    private fun windowViews(activity: MainActivity): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views

    /**
     * One idle second after setup, the countdown label shows one second left; clicking that label
     * skips the rest, starts MainActivity and finishes the splash.
     */
    @Test
    fun splashCountsDownAndSkipOpensMain() {
        val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle(1)
        assertEquals("跳过1秒", splash.findViewById<TextView>(R.id.daojishi).text.toString())
        splash.findViewById<View>(R.id.daojishi).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /**
     * The advert image gets its click listener only once the advert has loaded. Its click intent
     * is kept, and four more idle seconds must not start a second main. Main built from that
     * intent opens the advertised game with gid 1. A second splash left alone starts main when its
     * countdown ends.
     */
    @Test
    fun splashEndsInMainOnceAndItsAdOpensTheAdvertisedGame() {
        val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        TestServer.idleUntil { splash.findViewById<View>(R.id.imgs).hasOnClickListeners() }
        splash.findViewById<View>(R.id.imgs).performClick()
        val toMain = shadowOf(splash).nextStartedActivity
        idle(4)
        assertNull("the countdown opens no second main screen", shadowOf(splash).nextStartedActivity)
        val main = main(toMain)
        assertEquals(GameDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("1", DanmakuSettings.gid)

        val waited = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle(4)
        assertEquals(MainActivity::class.java.name, shadowOf(waited).nextStartedActivity.component!!.className)
    }

    /**
     * Replaces the config object with a plain string, so the answer cannot be read as a config;
     * the splash must still reach MainActivity after its countdown.
     */
    @Test
    fun unreadableConfigStillEndsInMain() {
        StandInServer.state.obj("app").addProperty("config", "维护中") // the config answer holds no config
        val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        TestServer.idleUntil { splash.findViewById<View>(R.id.imgs).hasOnClickListeners() } // the config is asked with the advert
        TestServer.drain() // then its answer is handled
        idle(4)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /**
     * Moving the pager to index 2, the guide's third page, makes the enter button visible;
     * clicking it starts MainActivity.
     */
    @Test
    fun guideLastPageEntersMain() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val enter = guide.findViewById<View>(R.id.now_in)
        guide.findViewById<ViewPager>(R.id.main_viewpager).currentItem = 2
        assertEquals(View.VISIBLE, enter.visibility)
        enter.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    /**
     * The first news title is changed first, so finding it in main's content proves the home list
     * shows server data. Each poll idles a second so rows can lay out. Each tab must leave exactly
     * one visible fragment of its section's class in the content container. From the last section,
     * the first back returns to home, the second only toasts, and the third finishes main.
     */
    @Test
    fun eachTabShowsItsSectionHomeListsTheServersDataAndBackReturnsHomeThenExits() {
        StandInServer.state.table("news")[0].asJsonObject.addProperty("title", "服务器里的新闻")
        val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        TestServer.idleUntil { DanmakuSettings.getIndexTopJson() != "[]" } // the home tabs come from the config the splash saves
        splash.findViewById<View>(R.id.daojishi).performClick()
        val main = main(shadowOf(splash).nextStartedActivity)
        TestServer.idleUntil { idle(1); texts(main.findViewById(R.id.content)).contains("服务器里的新闻") } // rows lay out on a frame // rows lay out on a frame
        val fragments = main.supportFragmentManager
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)
        val sections = mapOf(R.id.sort to GameFragment::class.java, R.id.video to ExerciseFragment::class.java,
            R.id.function to CustomerServiceFragment::class.java, R.id.me to MeNewFragment::class.java)
        for ((tab, section) in sections) {
            navigation.selectedItemId = tab
            idle(1)
            // Only unhidden fragments in R.id.content count, so a section still attached but
            // hidden is ignored.
            assertEquals(listOf(section), fragments.fragments.filter { it.id == R.id.content && !it.isHidden }.map { it.javaClass })
        }
        val home = fragments.fragments.first { it is HomeFragment }
        main.onBackPressed()
        idle(2)
        assertFalse(home.isHidden)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /**
     * Raising the update version_code to 2 makes main show the update dialog, whose positive
     * button starts a view intent for the version-2 download. The float ad is the window view
     * holding download_txt. Its download link carries a channel query, and its close button
     * removes it from the window manager.
     */
    @Test
    fun newerVersionOnTheServerOffersTheUpdateAndTheFloatAdOpensTheDownloadPage() {
        StandInServer.state.obj("app").getAsJsonObject("update").addProperty("version_code", 2)
        val main = main()
        TestServer.idleUntil { ShadowAlertDialog.getLatestDialog() != null }
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(1)
        assertEquals("http://www.downloads.example/qianyou-2.apk", shadowOf(main).nextStartedActivity.dataString)

        val ad = windowViews(main).first { it.findViewById<View>(R.id.download_txt) != null }
        ad.findViewById<View>(R.id.download_txt).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.startsWith("http://www.downloads.example/?ct=download&ac=m&channer=qianyou"))
        ad.findViewById<View>(R.id.close_img).performClick()
        assertFalse(windowViews(main).contains(ad))
    }

    /**
     * With the server's update version left as seeded, two idle seconds show no dialog.
     */
    @Test
    fun sameVersionOffersNoUpdate() {
        main()
        idle(2)
        assertNull(ShadowAlertDialog.getLatestDialog())
    }

    /**
     * Builds a host game's intent: the package and page class the float view later opens, plus the
     * user's name, password, empty icon and nickname for the login.
     */
    private fun fromHost(user: String, password: String) = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("packageName", "com.host.game").putExtra("pageClassName", "com.host.game.GameActivity")
        .putExtra("userName", user).putExtra("userPwd", password).putExtra("userIcon", "").putExtra("userNickName", user)

    /**
     * Both screens must be exported. The host intent logs in qianyou01, who is uid 1001. The
     * host's float view is the window view without download_txt, and clicking it starts the host's
     * page component.
     */
    @Test
    fun hostGameLogsItsUserInAndItsFloatViewGoesBack() {
        val app = RuntimeEnvironment.getApplication()
        for (screen in listOf(MainActivity::class.java, ShareActivity::class.java)) // another app may start them
            assertTrue(app.packageManager.getActivityInfo(ComponentName(app, screen), 0).exported)
        val main = main(fromHost("qianyou01", "123456"))
        TestServer.idleUntil { DanmakuSettings.userName() == "qianyou01" }
        assertEquals("1001", DanmakuSettings.uid)
        windowViews(main).first { it.findViewById<View>(R.id.download_txt) == null }.performClick()
        assertEquals(ComponentName("com.host.game", "com.host.game.GameActivity"), shadowOf(main).nextStartedActivity.component)
    }

    /**
     * A second host intent for another user, sent while 1001 is logged in, replaces the login: the
     * saved uid becomes 1002 and the saved name changes with it.
     */
    @Test
    fun hostGameSwitchesFromAnotherLoggedInUser() {
        main(fromHost("qianyou01", "123456"))
        TestServer.idleUntil { DanmakuSettings.uid == "1001" }
        main(fromHost("seller02", "654321"))
        TestServer.idleUntil { DanmakuSettings.uid == "1002" }
        assertEquals("seller02", DanmakuSettings.userName())
    }
}
