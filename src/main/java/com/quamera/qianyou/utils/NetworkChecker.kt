/*
 * Inspects the active network once and reports by toast: no network, or an unavailable one, gives
 * a connection warning. A mobile connection gives a data-usage warning only when that tip is
 * enabled in DanmakuSettings. Nothing is returned, so callers cannot act on the result.
 */
package com.quamera.qianyou.utils

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import com.gushenge.core.config.DanmakuSettings

class NetworkChecker {

    // 验证网络有效性
    fun checkNetwork(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) {
            if (!networkInfo.isAvailable) {
                Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show()
            } else {
                if (DanmakuSettings.isMobileNetworkTipEnabled()) {
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        Toast.makeText(context, "您正处于移动网络,请注意流量消耗", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

        } else {
            Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show()
        }
    }
}
