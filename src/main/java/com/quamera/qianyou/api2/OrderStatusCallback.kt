/*
 * Hands every non-null Codes3 body to callback unchecked, so the caller must test the code itself.
 * Only failures and null bodies stay away from the lambda.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Codes3
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 领取代金券 Callback 封装，code 由调用方判断。
 */
class OrderStatusCallback(private val callback: (Codes3) -> Unit) : Callback<Codes3> {
    override fun onFailure(call: Call<Codes3>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Codes3>, response: Response<Codes3>) {
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
