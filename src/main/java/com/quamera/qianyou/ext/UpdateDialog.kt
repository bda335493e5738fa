package com.quamera.qianyou.ext

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.quamera.qianyou.http.bean.UpdateBean

/** Tells of a newer version of the app; "立即更新" opens its package's download address. */
object UpdateDialog {
    fun show(activity: Activity, bean: UpdateBean) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("发现新版本")
            .setMessage("新版本已发布，是否立即更新？")
            .setPositiveButton("立即更新") { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.apk_file_url)))
            }
            .setNegativeButton("以后再说", null)
            .show()
    }
}
