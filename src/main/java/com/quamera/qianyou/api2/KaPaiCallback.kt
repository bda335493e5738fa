/*
 * Passes the KaPaiBean data of a Code reply to callback when the code is 1. Other codes toast the
 * server's message and transport failures toast t.message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.KaPaiBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 卡片游戏 Callback 封装
 */
class KaPaiCallback(private val callback: (KaPaiBean) -> Unit) : Callback<Code<KaPaiBean>> {
    override fun onFailure(call: Call<Code<KaPaiBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<KaPaiBean>>, response: Response<Code<KaPaiBean>>) {
        // An absent body ends the call without feedback.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
