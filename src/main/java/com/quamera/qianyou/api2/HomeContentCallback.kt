/*
 * Sends the HomeContentBean payload of a successful Code reply to callback. A reply with code
 * other than 1 or a transport failure produces only a toast.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.HomeContentBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 首页内容 Callback 封装
 */
class HomeContentCallback(private val callback: (HomeContentBean) -> Unit) : Callback<Code<HomeContentBean>> {
    override fun onFailure(call: Call<Code<HomeContentBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<HomeContentBean>>, response: Response<Code<HomeContentBean>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                // For example, code 1 passes data on, while code 0 with message "x" shows "x" and
                // never calls the lambda.
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
