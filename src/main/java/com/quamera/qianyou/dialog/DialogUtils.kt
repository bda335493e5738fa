package com.quamera.qianyou.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Plain dialogs. */
object DialogUtils {
    /** Shows a text (such as the recycling rules) with a 确定 button, which closes it and runs [onConfirm]. */
    @JvmStatic
    fun showContentDialog(activity: Activity, content: String, onConfirm: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity).setMessage(content).setPositiveButton("确定") { _, _ -> onConfirm() }.show()
}
