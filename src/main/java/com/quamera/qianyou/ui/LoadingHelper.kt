package com.quamera.qianyou.ui

import android.app.Activity
import android.app.AlertDialog

/**
 * The one loading dialog a request shows until its answer arrives.
 */
object LoadingHelper {
    private var dialog: AlertDialog? = null

    /** Shows the message in a dialog the user can't close, replacing one still open. */
    fun show(activity: Activity, message: String) {
        dismiss()
        if (activity.isFinishing) return
        dialog = AlertDialog.Builder(activity).setMessage(message).setCancelable(false).show()
    }

    /** Closes the dialog, if one is open. */
    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
