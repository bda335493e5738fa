/*
 * Gates HuodongListBean responses on code 1. A matching body goes whole to the lambda, any other
 * code shows body.message as a toast, and a transport failure shows the throwable message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.HuodongListBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 活动列表 Callback 封装
 */
class HuodongListCallback(private val callback: (HuodongListBean) -> Unit) : Callback<HuodongListBean> {
    override fun onFailure(call: Call<HuodongListBean>, t: Throwable) {
        AppUtils.showToast(t.message)
        t.message.toString()
    }

    override fun onResponse(call: Call<HuodongListBean>, response: Response<HuodongListBean>) {
        // Nothing happens for a null body, such as Retrofit returns on an HTTP error status.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
