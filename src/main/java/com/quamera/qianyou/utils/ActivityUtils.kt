package com.quamera.qianyou.utils

import android.app.Activity
import android.content.Context

/** Starts screens: the object form of the top-level startActivity. */
object ActivityUtils {
    @JvmStatic
    fun startActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) =
        startActivity(ctx, activity, *params)
}
