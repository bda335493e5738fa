/*
 * Shows one dialog in the BDAlertDialog style saying the product is fully exchanged; its button
 * only closes it, with no callback.
 */
package com.quamera.qianyou.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.quamera.qianyou.R

/** Told when an exchange finds the product gone. */
object PointsDialogs {
    fun show(activity: Activity) {
        AlertDialog.Builder(activity, R.style.BDAlertDialog)
            .setTitle("兑换失败")
            .setMessage("该商品已兑换完，请看看其他商品吧")
            .setPositiveButton("知道了", null)
            .show()
    }
}
