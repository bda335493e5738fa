package com.quamera.qianyou.activities.qianyou.ui.activity

import android.app.Activity
import android.app.Dialog
import com.quamera.qianyou.R

/** The privacy consent dialog: the tips text (tv_privacy_tips) with an exit and an enter button; its content is set at once. */
class PrivacyDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
    }
}
