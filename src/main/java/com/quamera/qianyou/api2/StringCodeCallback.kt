/*
 * Routes a Code<String> result into a DealCallback. Code 1 calls onSuccess with body.data, other
 * codes call onError with body.message, and a transport failure both toasts and calls onError.
 */
package com.quamera.qianyou.api2

import com.gushenge.core.listeners.DealCallback
import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * String Code 模型 Callback 封装
 */
class StringCodeCallback(private val callback: DealCallback) : Callback<Code<String>> {
    override fun onFailure(call: Call<Code<String>>, t: Throwable) {
        AppUtils.showToast(t.message)
        // toString keeps the argument non-null, so a throwable without a message yields the text
        // "null".
        callback.onError(t.message.toString())
    }

    override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
        // A null body calls neither onSuccess nor onError.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.onSuccess(body.data)
            } else {
                callback.onError(body.message)
            }
        }
    }
}
