/*
 * Runs the lambda with the whole GongLueListBean only when its code is 1. Other codes toast
 * body.message, and transport failures toast the throwable message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.GongLueListBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 攻略列表 Callback 封装
 */
class GongLueListCallback(private val callback: (GongLueListBean) -> Unit) : Callback<GongLueListBean> {
    override fun onFailure(call: Call<GongLueListBean>, t: Throwable) {
        AppUtils.showToast(t.message)
        t.message.toString()
    }

    override fun onResponse(call: Call<GongLueListBean>, response: Response<GongLueListBean>) {
        // Null bodies, which Retrofit returns for non-2xx status codes, are dropped without a
        // toast.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
