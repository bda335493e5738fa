package com.quamera.qianyou.giftspoints

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Starts [type] with the extras its opener puts. */
fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, Any>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), type)
    extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The tab [item] of MainActivity's bottom navigation, selected there as the user does, and the section it shows. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> mainTab(item: Int): T {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
    shadowOf(getMainLooper()).idle()
    return main.supportFragmentManager.fragments.single { it.id == R.id.content && !it.isHidden } as T
}

/** The main screen with its welfare tab (tab 2) selected on the bottom navigation. */
fun welfare(): MainActivity = mainTab<Fragment>(R.id.video).requireActivity() as MainActivity

/** The texts a view shows, its children's included. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The dialog shown last, once it shows. */
fun shownDialog(): Dialog {
    TestServer.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}

/** Clicks the view of [dialog] that shows [text]. */
fun Dialog.click(text: String) {
    fun find(view: View): View? = if (view is TextView && view.text == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    find(window!!.decorView)!!.performClick()
}

/** Waits for the toast [text]. */
fun awaitToast(text: String) = TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == text }
