/*
 * Delivers the UserCenterBean inside a Code envelope: code 1 passes body.data to the lambda, any
 * other code toasts body.message, and a failed call toasts the throwable's message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.UserCenterBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 玩游中心 Callback 封装
 */
class UserCenterCallback(private val callback: (UserCenterBean) -> Unit) : Callback<Code<UserCenterBean>> {
    override fun onFailure(call: Call<Code<UserCenterBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<UserCenterBean>>, response: Response<Code<UserCenterBean>>) {
        // Without a body, as body() gives for a non-2xx status, nothing runs.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
