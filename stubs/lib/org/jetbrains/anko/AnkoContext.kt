// Stand-in for Anko (org.jetbrains.anko, anko-commons + anko-sdk25, not served): the UI {} holder
// that takes the one root view built inside it.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** Receives the view tree built in a UI {} block; [view] is its root. */
open class AnkoContext<out T>(val ctx: Context, val owner: T) : ViewManager {
    private var root: View? = null

    val view: View
        get() = root ?: throw AnkoException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (root != null) throw AnkoException("View is already set: $root")
        if (params != null) view.layoutParams = params
        root = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
        if (root === view) root = null
    }
}

/** Builds a view tree for this context; the block's first top-level view is the root. */
fun Context.UI(init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> =
    AnkoContext(this, this).apply(init)

open class AnkoException(message: String = "") : RuntimeException(message)
