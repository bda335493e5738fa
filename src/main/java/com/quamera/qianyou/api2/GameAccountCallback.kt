/*
 * Hands a GameAccountBean to the lambda whenever Retrofit yields a non-null body, with no check on
 * any status code. Network or conversion failures show the throwable message as a toast.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.GameAccountBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 游戏账号信息 Callback 封装
 */
class GameAccountCallback(private val callback: (GameAccountBean) -> Unit) : Callback<GameAccountBean> {
    override fun onFailure(call: Call<GameAccountBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<GameAccountBean>, response: Response<GameAccountBean>) {
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
