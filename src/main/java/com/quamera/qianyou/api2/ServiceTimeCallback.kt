/*
 * ServiceTimeBean carries its own code, so on code 1 the whole bean goes to callback. Other codes
 * toast the server's message, and failures toast the exception's.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.ServiceTimeBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 开服时间 Callback 封装
 */
class ServiceTimeCallback(private val callback: (ServiceTimeBean) -> Unit) : Callback<ServiceTimeBean> {
    override fun onFailure(call: Call<ServiceTimeBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<ServiceTimeBean>, response: Response<ServiceTimeBean>) {
        // A null body reaches neither the toast nor the lambda.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
