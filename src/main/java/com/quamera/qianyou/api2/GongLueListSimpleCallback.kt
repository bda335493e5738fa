/*
 * Handles GongLueListBean responses exactly as GongLueListCallback does. Code 1 invokes the lambda
 * with the whole body, other codes toast body.message, and failures toast the throwable message.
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
class GongLueListSimpleCallback(private val callback: (GongLueListBean) -> Unit) : Callback<GongLueListBean> {
    override fun onFailure(call: Call<GongLueListBean>, t: Throwable) {
        AppUtils.showToast(t.message)
        t.message.toString()
    }

    override fun onResponse(call: Call<GongLueListBean>, response: Response<GongLueListBean>) {
        // A null body skips both the lambda and the toast.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
