/*
 * Resizes and re-margins views in px by editing their layout params, reads the status bar height
 * from the platform's dimension resource, and styles the status bar through the nested
 * WindowStyler. Most members only forward to getStatusBarHeight, setWidth, setHeight, setMargins
 * or WindowStyler.setStatusBar, so a change to one of those reaches all of its aliases.
 */
package com.gushenge.atools.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

/**
 * Screen and view-size helpers: the status bar's height and style, and a view's size and margins (px).
 */
object ScreenHelper {

    /** The status bar's height in px (0 when the system names none). */
    fun getStatusBarHeight(activity: Activity): Int {
        // Looks the dimension up by name in the platform's package, where an id of 0 means there
        // is no such resource.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    fun statusBarHeight(activity: Activity): Int = getStatusBarHeight(activity)

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // If the params are null or carry no margins, the call does nothing.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        // Setting the params again, even the same object, makes the view request a new layout.
        view.layoutParams = params
    }

    fun setWidth(view: View, width: Int) {
        val params = view.layoutParams ?: return
        params.width = width
        view.layoutParams = params
    }

    fun setHeight(view: View, height: Int) {
        // A view that has no layout params yet is skipped.
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    fun setViewWidth(view: View, width: Int) = setWidth(view, width)

    /**
     * The JVM name keeps this extension apart from setViewWidth(View, Int) above, which would
     * compile to the same signature.
     */
    @JvmName("setViewWidthOf")
    fun View.setViewWidth(width: Int) = setWidth(this, width)

    fun View.setViewHeight(height: Int) = setHeight(this, height)

    /**
     * This function and the next two all make the same WindowStyler.setStatusBar call.
     */
    fun setWindowStyle(activity: Activity, darkFont: Boolean) = WindowStyler.setStatusBar(activity, darkFont)

    fun setStatusBarStyle(activity: Activity, darkFont: Boolean) = WindowStyler.setStatusBar(activity, darkFont)

    fun setStatusBarLight(activity: Activity, darkFont: Boolean) = WindowStyler.setStatusBar(activity, darkFont)

    /** Whether a colour is light enough to need dark text on it. */
    fun isLightColor(color: Int): Boolean =
        (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.5

    /**
     * The window's status bar: transparent, the content drawn under it, with dark (true) or light
     * (false) icons and text.
     */
    object WindowStyler {
        fun setStatusBar(activity: Activity, darkFont: Boolean) {
            val window = activity.window
            window.statusBarColor = Color.TRANSPARENT
            // The content is laid out under the now transparent bar, and its insets are kept
            // stable.
            var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // This flag asks for dark icons, so true gives dark text for a light background.
            if (darkFont) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = flags
        }

        fun applyStyle(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
        fun applyWindowStyle(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
        /**
         * This one always asks for dark icons.
         */
        fun applyTo(activity: Activity) = setStatusBar(activity, true)
        fun setImmersive(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
        fun setStatusBarMode(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
        fun setLightStatusBar(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
        fun setStatusBarDarkFont(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
        fun setTransparentStatusBar(activity: Activity, darkFont: Boolean) = setStatusBar(activity, darkFont)
        fun getStatusBarHeight(activity: Activity): Int = ScreenHelper.getStatusBarHeight(activity)
        fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
            ScreenHelper.setMargins(view, left, top, right, bottom)
        fun setHeight(view: View, height: Int) = ScreenHelper.setHeight(view, height)
    }
}
