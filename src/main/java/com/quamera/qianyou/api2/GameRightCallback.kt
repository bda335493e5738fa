/*
 * Delivers any non-null GameRightBean body straight to the lambda, unlike GameLeftCallback, which
 * expects a Code envelope and checks for code 1. Failures toast the throwable message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.GameRightBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameRightCallback(private val callback: (GameRightBean) -> Unit) : Callback<GameRightBean> {
    override fun onFailure(call: Call<GameRightBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<GameRightBean>, response: Response<GameRightBean>) {
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
