/*
 * Unwraps a Code<String> reply: with code 1 only the data string reaches the lambda, not the
 * envelope. Other codes toast the body's message, and failures toast the throwable's.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 字符串 Code 模型 Callback 封装
 */
class TextCallback(private val callback: (String) -> Unit) : Callback<Code<String>> {
    override fun onFailure(call: Call<Code<String>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
        // A null body triggers neither branch.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
