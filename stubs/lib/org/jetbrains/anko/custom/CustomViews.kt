// Stand-in for Anko (org.jetbrains.anko.custom, not served): ankoView builds any view in the DSL.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoException

/**
 * Creates a view with [factory] (in [theme] when it is not 0), runs [init] on it, then adds it to
 * this layout or UI {} block and returns it.
 */
inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val base = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw AnkoException("$this is not a ViewGroup or an AnkoContext")
    }
    val view = factory(if (theme == 0) base else ContextThemeWrapper(base, theme))
    view.init()
    when (this) {
        is ViewGroup -> addView(view)
        else -> addView(view, null)
    }
    return view
}
