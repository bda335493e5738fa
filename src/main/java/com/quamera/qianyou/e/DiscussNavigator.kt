package com.quamera.qianyou.e

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.gushenge.core.requests.VideoService

/** Opens the comments of a video (the ones its danmaku shows) in a list dialog. */
object DiscussNavigator {
    fun open(context: Context, videoId: String) {
        VideoService.loadDanmaku(videoId) {
            AlertDialog.Builder(context).setTitle("评论")
                .setItems(map { it.content }.toTypedArray(), null)
                .setPositiveButton("关闭", null)
                .show()
        }
    }
}
