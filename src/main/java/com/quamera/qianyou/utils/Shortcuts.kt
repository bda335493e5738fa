package com.quamera.qianyou.utils

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import com.gushenge.atools.util.TimeUtils
import java.io.File

/** The md5 hex of this text. */
fun String.toMd5(): String = AppUtils.md5(this)

/** The current time in seconds, as text. */
fun getTs(): String = TimeUtils.currentTime().toString()

/** Runs [action] on a click once a user is logged in (the login screen opens otherwise). */
fun View.setOnClickAction(activity: Activity, action: () -> Unit) = AppUtils.bindLoginClick(this, activity, action)

/** Saves [bitmap] as [name].png in the app's pictures folder, then runs [done]; a missing image is told as a failure. */
fun saveImage(activity: Activity, bitmap: Bitmap?, name: String, done: () -> Unit) {
    val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
    if (bitmap == null || !dir.exists() && !dir.mkdirs()) return AppUtils.showToast("保存失败")
    File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    done()
}
