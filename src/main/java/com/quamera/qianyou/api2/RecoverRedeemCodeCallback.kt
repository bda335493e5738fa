/*
 * Passes the whole Code<RecoverRedeem> envelope to callback without checking its code. The lambda
 * sees both success and error replies and has to branch on the code itself.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.RecoverRedeem
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 可赎回小号 Callback 封装，code 由调用方判断。
 */
class RecoverRedeemCodeCallback(private val callback: (Code<RecoverRedeem>) -> Unit) : Callback<Code<RecoverRedeem>> {
    override fun onFailure(call: Call<Code<RecoverRedeem>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<RecoverRedeem>>, response: Response<Code<RecoverRedeem>>) {
        // Only a null body is dropped.
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
