package com.gushenge.atools.utils

import android.app.Activity
import android.view.View
import com.gushenge.atools.util.ScreenHelper

/** The status bar's height of this activity, in px. */
fun Activity.getStatusBarHeight(): Int = ScreenHelper.getStatusBarHeight(this)

fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPadding(left, top, right, bottom)
