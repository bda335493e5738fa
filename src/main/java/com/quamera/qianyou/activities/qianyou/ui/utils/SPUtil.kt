/*
 * Both calls open the private preferences file sp_util, so all keys share one namespace.
 */
package com.quamera.qianyou.activities.qianyou.ui.utils

import android.content.Context

/** Values kept in the app's preferences under a key, read back as the type of their default. */
object SPUtil {
    private fun prefs(context: Context) = context.getSharedPreferences("sp_util", Context.MODE_PRIVATE)

    @JvmStatic
    fun put(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        // Other types, such as a Double, go through toString, so 1.5 is stored as "1.5" and reads
        // back only as a String.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * Read with a default of the stored type: SharedPreferences throws ClassCastException when,
     * for example, an Int default meets a stored String.
     */
    @JvmStatic
    fun get(context: Context, key: String, default: Any): Any = when (default) {
        is Boolean -> prefs(context).getBoolean(key, default)
        is Long -> prefs(context).getLong(key, default)
        is Int -> prefs(context).getInt(key, default)
        else -> prefs(context).getString(key, default.toString()) ?: default
    }
}
