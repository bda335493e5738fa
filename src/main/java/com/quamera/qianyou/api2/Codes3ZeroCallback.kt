/*
 * Has the same shape as the code-1 Codes3 handlers, but success here is code 0.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Codes3
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 处理 Codes3 响应的 Callback 封装，仅在 code == 0 时回调成功。
 *
 * @param callback 成功回调
 */
class Codes3ZeroCallback(private val callback: (Codes3) -> Unit) : Callback<Codes3> {
    override fun onFailure(call: Call<Codes3>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Codes3>, response: Response<Codes3>) {
        // For example, code 0 invokes the lambda, while code 1 shows body.message as a toast; a
        // null body does neither.
        response.body()?.let { body ->
            if (body.code == 0) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
