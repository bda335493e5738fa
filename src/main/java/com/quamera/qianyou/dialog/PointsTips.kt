package com.quamera.qianyou.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.quamera.qianyou.R

/** Told when an exchange finds the user's points too few. */
object PointsTips {
    fun show(activity: Activity) {
        AlertDialog.Builder(activity, R.style.BDAlertDialog)
            .setTitle("积分不足")
            .setMessage("您的积分不足以兑换该商品，快去做任务赚积分吧")
            .setPositiveButton("知道了", null)
            .show()
    }
}
