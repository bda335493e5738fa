/*
 * Hiding uses GONE, not INVISIBLE, so the view frees its layout space.
 */
package com.quamera.qianyou.utils

import android.view.View

/**
 * 设置View显示与隐藏的扩展函数
 *
 */
fun View.setVisible(state: Boolean) {
    visibility = if (state) View.VISIBLE else View.GONE
}
