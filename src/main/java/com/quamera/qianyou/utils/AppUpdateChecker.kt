/*
 * Starts update checks from an Activity by sending the installed version code along with
 * callbacks, and hands any returned update data to UpdateDialog.show on that same Activity. The
 * variants differ only in how failures are reported and in which request helper they use.
 */
package com.quamera.qianyou.utils

import android.app.Activity
import com.gushenge.atools.util.AppInfo as AppVersion
import com.gushenge.core.requests.AppRequest
import com.quamera.qianyou.ext.UpdateDialog as UpdateAppDialog
import com.quamera.qianyou.ext.UpdateDialog
import com.quamera.qianyou.api2.GameApi

class AppUpdateChecker {

    // 检查当前更新
    fun checkAppUpdate(context: Activity) {
        AppRequest.checkUpdate(AppVersion.getVersionCode(context), { bean -> UpdateAppDialog.show(context, bean) }, {
            AppUtils.showToast(it)
        })
    }

    // 静默检查更新
    fun checkAppUpdateSilently(context: Activity) {
        // The trailing empty lambda is the failure callback, so errors here produce no toast.
        AppRequest.checkUpdate(AppVersion.getVersionCode(context), { bean -> UpdateAppDialog.show(context, bean) }) {
        }
    }

    //检查版本更新
    fun checkVersionUpdate(context: Activity, isShow: Boolean) {
        AppVersion.getVersionCode(context).toString()
        GameApi.checkUpdate(context, AppVersion.getVersionCode(context).toString(), isShow) {
            it.apk_file_url + "---"
            UpdateDialog.show(context, it)
        }
    }
}
