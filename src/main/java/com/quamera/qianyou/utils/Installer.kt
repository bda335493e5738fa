/*
 * Opens the system installer on the file a finished okserver download task saved. From Android N
 * on, the file is shared through the app's FileProvider under authority packageName.fileprovider,
 * and older versions use a plain file URI.
 */
package com.quamera.qianyou.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.lzy.okserver.download.DownloadTask
import java.io.File

/** Hands the package downloaded by [task] to the system's package installer. */
fun install(context: Context, task: DownloadTask) {
    val file = File(task.progress.filePath)
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file) else Uri.fromFile(file)
    // NEW_TASK lets a non-activity context start the installer, and the read grant lets it open
    // the content URI.
    context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
}
