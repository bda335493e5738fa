/*
 * Extracts the RecoverRedeem data of a Code reply for callback on code 1. For any other code it
 * shows the reply's message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.RecoverRedeem
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 未赎回小号 Callback 封装
 */
class RecoverRedeemCallback(private val callback: (RecoverRedeem) -> Unit) : Callback<Code<RecoverRedeem>> {
    override fun onFailure(call: Call<Code<RecoverRedeem>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<RecoverRedeem>>, response: Response<Code<RecoverRedeem>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                // Only the payload is forwarded, so the lambda cannot read the reply's message on
                // success.
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
