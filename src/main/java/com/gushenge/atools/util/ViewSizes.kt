/*
 * Gives ScreenHelper's height, margin and status-bar helpers as top-level extensions, plus a
 * padding shortcut that calls View.setPadding directly. ScreenHelper's checks still apply, so a
 * view without suitable params is left as it is.
 */
package com.gushenge.atools.util

import android.app.Activity
import android.view.View

/** View-size and status-bar helpers as extensions (px). */
fun View.setHeight(height: Int) = ScreenHelper.setHeight(this, height)

fun View.setViewHeight(height: Int) = ScreenHelper.setHeight(this, height)

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) =
    ScreenHelper.setMargins(this, left, top, right, bottom)

fun View.setViewPadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

fun statusBarHeight(activity: Activity): Int = ScreenHelper.getStatusBarHeight(activity)

val Activity.statusBarHeight: Int get() = ScreenHelper.getStatusBarHeight(this)
