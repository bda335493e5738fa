/*
 * On code 1, the String payload is first passed to DanmakuSettings.updateDanmakuSettings, and the
 * no-argument lambda is invoked only after that call returns. The lambda itself receives no data.
 */
package com.quamera.qianyou.api2

import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * String Code 模型 Callback 封装，成功时先交给 DanmakuSettings 再回调。
 */
class StringCodeActionCallback(private val callback: () -> Unit) : Callback<Code<String>> {
    override fun onFailure(call: Call<Code<String>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                DanmakuSettings.updateDanmakuSettings(body.data)
                callback.invoke()
            } else {
                // Other codes toast body.message and skip both the settings update and the lambda;
                // a null body skips everything without a toast.
                AppUtils.showToast(body.message)
            }
        }
    }
}
