/*
 * Gives callback the HuoDongBean data of a Code reply on code 1. Otherwise it toasts the reply's
 * message, and on failure the throwable's message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.HuoDongBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 活动 Callback 封装
 */
class HuoDongCallback(private val callback: (HuoDongBean) -> Unit) : Callback<Code<HuoDongBean>> {
    override fun onFailure(call: Call<Code<HuoDongBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<HuoDongBean>>, response: Response<Code<HuoDongBean>>) {
        // A null body, for example from an HTTP error status, leads to neither toast nor callback.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
