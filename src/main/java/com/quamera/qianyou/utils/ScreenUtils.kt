/*
 * Reports, from display metrics, whether the screen is no taller than 16:9.
 */
package com.quamera.qianyou.utils

import android.app.Activity

internal fun Activity.isNotLongScreenDevice(): Boolean { // 判断是否是长宽比例大的手机
    // Portrait 1080x1920 gives 0.5625 and returns true; 1080x2340 gives about 0.46 and returns
    // false.
    val ratio = resources.displayMetrics.run { widthPixels.toFloat() / heightPixels }
    if (ratio >= 9f / 16) { // 宽高比不小于0.5625(9:16)时为非长屏
        return true
    }
    return false
}
