package com.quamera.qianyou.giftspoints

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.fragments.v3.ExerciseFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Starts [type] with the extras its opener puts. */
fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, Any>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), type)
    extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The welfare tab (MainActivity's tab 2) in a plain host. */
fun welfare(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
    supportFragmentManager.beginTransaction().add(android.R.id.content, ExerciseFragment()).commitNow()
}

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
