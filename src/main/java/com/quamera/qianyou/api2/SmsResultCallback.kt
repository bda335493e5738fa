/*
 * Unwraps SmsResult from a Code envelope. When code is 1 the lambda gets body.data; otherwise
 * body.message is toasted, and network or conversion failures toast the throwable message.
 */
package com.quamera.qianyou.api2

import com.gushenge.core.beans.SmsResult
import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 短信结果 Callback 封装
 */
class SmsResultCallback(private val callback: (SmsResult) -> Unit) : Callback<Code<SmsResult>> {
    override fun onFailure(call: Call<Code<SmsResult>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<SmsResult>>, response: Response<Code<SmsResult>>) {
        // With a null envelope the caller is never told that the request finished.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
