package com.quamera.qianyou.dialog

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.utils.AppUtils

/** The reply box of a review: writes a reply to the review [commentId] (or to its reply [replyId]) of the user [toUser]. */
object ReplyDialog {
    fun show(activity: Activity, toUser: String, commentId: String, replyId: String, onSent: () -> Unit) {
        val input = EditText(activity).apply { hint = "回复@$toUser" }
        val dialog = AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton("发送", null)
            .setNegativeButton("取消", null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val content = input.text.toString().trim()
            if (content.isEmpty()) {
                AppUtils.showToast("请输入内容")
                return@setOnClickListener
            }
            GameApi.submitComment(content, commentId, replyId) {
                AppUtils.showToast("回复成功")
                dialog.dismiss()
                onSent()
            }
        }
    }
}
