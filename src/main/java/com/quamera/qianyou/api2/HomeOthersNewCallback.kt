/*
 * Extracts the HomeOthersNewBean data from a Code reply for callback when the code equals 1. Every
 * other code, and any transport failure, only shows a toast.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.HomeOthersNewBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 首页其他 Callback 封装
 */
class HomeOthersNewCallback(private val callback: (HomeOthersNewBean) -> Unit) : Callback<Code<HomeOthersNewBean>> {
    override fun onFailure(call: Call<Code<HomeOthersNewBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<HomeOthersNewBean>>, response: Response<Code<HomeOthersNewBean>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                // The lambda gets the payload alone, not the envelope's code or message.
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
