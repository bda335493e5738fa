/*
 * Hands each non-null ServiceBean body to callback unchecked, so the caller judges the code. Only
 * transport failures are toasted here.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.ServiceBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 开服列表 Callback 封装，code 由调用方判断。
 */
class ServiceBeanCallback(private val callback: (ServiceBean) -> Unit) : Callback<ServiceBean> {
    override fun onFailure(call: Call<ServiceBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<ServiceBean>, response: Response<ServiceBean>) {
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
