/*
 * Passes any non-null Codes3 body to the lambda whatever its code, so the caller must inspect code
 * itself. Transport failures only toast the throwable message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Codes3
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 处理 Codes3 响应的 Callback 封装，仅在 body != null 时回调。
 *
 * @param callback 成功回调
 */
class Codes3NonNullCallback(private val callback: (Codes3) -> Unit) : Callback<Codes3> {
    override fun onFailure(call: Call<Codes3>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Codes3>, response: Response<Codes3>) {
        response.body()?.let { callback.invoke(it) }
    }
}
