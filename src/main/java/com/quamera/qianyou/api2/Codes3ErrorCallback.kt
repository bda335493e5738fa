/*
 * Only reports problems for Codes3 calls. A failure toasts the throwable message, a body with any
 * code other than 1 toasts its message, and a successful body does nothing.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Codes3
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 处理 Codes3 响应的 Callback 封装，仅在 code != 1 时提示错误信息。
 */
class Codes3ErrorCallback : Callback<Codes3> {
    override fun onFailure(call: Call<Codes3>, t: Throwable) {
        AppUtils.showToast(t.message)
        t.message.toString()
    }

    override fun onResponse(call: Call<Codes3>, response: Response<Codes3>) {
        response.body()?.let { body ->
            if (body.code != 1) {
                AppUtils.showToast(body.message)
            }
        }
    }
}
