/*
 * Unwraps the StrategyBean inside a Code envelope and hands it to the lambda only on code 1. Other
 * codes toast body.message, and failures toast the throwable message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.StrategyBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 攻略模块 Callback 封装
 */
class StrategyCallback(private val callback: (StrategyBean) -> Unit) : Callback<Code<StrategyBean>> {
    override fun onFailure(call: Call<Code<StrategyBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
        t.message.toString()
    }

    override fun onResponse(call: Call<Code<StrategyBean>>, response: Response<Code<StrategyBean>>) {
        // A null body, as on a non-2xx response, ends without a toast or a callback, and the
        // caller gets no signal.
        response.body()?.let { body ->
            if (body.code == 1) {
                val test = body.data.size.toString() + "-----"
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
