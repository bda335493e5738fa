/*
 * Forwards the whole Code<RecoverSmallList> envelope to callback with no code check. The lambda
 * must decide how to treat codes other than 1.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.RecoverSmallList
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 可回收小号 Callback 封装，code 由调用方判断。
 */
class RecoverSmallListCallback(private val callback: (Code<RecoverSmallList>) -> Unit) : Callback<Code<RecoverSmallList>> {
    override fun onFailure(call: Call<Code<RecoverSmallList>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<RecoverSmallList>>, response: Response<Code<RecoverSmallList>>) {
        // Null bodies, such as those of HTTP error statuses, never reach the lambda.
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
