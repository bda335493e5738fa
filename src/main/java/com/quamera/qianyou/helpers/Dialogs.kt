package com.quamera.qianyou.helpers

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.quamera.qianyou.R

/** A dialog with [title] and [content]; 确定 closes it and runs [done]. */
fun showDialog(activity: Activity, title: String, content: String, done: () -> Unit) {
    AlertDialog.Builder(activity, R.style.BDAlertDialog)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton("确定") { _, _ -> done() }
        .show()
}
