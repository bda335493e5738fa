// Stand-in for Anko's org.jetbrains.anko.support.v4 (not served), on AndroidX fragments and
// SwipeRefreshLayout: a fragment's UI {}, dip, startActivity and browse, and the
// swipeRefreshLayout builder.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.view.ViewManager
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.browse
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals

fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> =
    AnkoContext(requireActivity(), this).apply(init)

fun Fragment.dip(value: Int): Int = requireActivity().dip(value)

fun Fragment.dip(value: Float): Int = requireActivity().dip(value)

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)

fun Fragment.browse(url: String, newTask: Boolean = false): Boolean = requireActivity().browse(url, newTask)

inline fun ViewManager.swipeRefreshLayout(init: SwipeRefreshLayout.() -> Unit): SwipeRefreshLayout =
    ankoView({ SwipeRefreshLayout(it) }, 0, init)
