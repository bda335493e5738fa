/*
 * Passes any non-null Codes4 body to callback whatever its code. The caller decides between
 * success and error, and this class only toasts transport failures.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Codes4
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 赎回小号 Callback 封装，code 由调用方判断。
 */
class RecoverDetailCallback(private val callback: (Codes4) -> Unit) : Callback<Codes4> {
    override fun onFailure(call: Call<Codes4>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Codes4>, response: Response<Codes4>) {
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
