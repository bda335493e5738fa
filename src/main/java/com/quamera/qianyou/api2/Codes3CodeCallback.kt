/*
 * Delivers a Codes3 body to the lambda only when code equals 1. It toasts the server message for
 * other codes and the throwable message on failure.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Codes3
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 处理 Codes3 响应的 Callback 封装，仅在 code == 1 时回调成功。
 *
 * @param callback 成功回调
 */
class Codes3CodeCallback(private val callback: (Codes3) -> Unit) : Callback<Codes3> {
    override fun onFailure(call: Call<Codes3>, t: Throwable) {
        AppUtils.showToast(t.message)
        t.message.toString()
    }

    override fun onResponse(call: Call<Codes3>, response: Response<Codes3>) {
        // A null body, as Retrofit gives for non-2xx HTTP responses, ends here silently: neither
        // the lambda nor a toast runs.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
