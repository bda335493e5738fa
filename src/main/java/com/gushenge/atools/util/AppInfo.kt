/*
 * Looks up this app's own package info and returns its version code or name.
 */
package com.gushenge.atools.util

import android.content.Context

/** This app's installed version. */
object AppInfo {
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /**
     * A null version name comes back as "".
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
