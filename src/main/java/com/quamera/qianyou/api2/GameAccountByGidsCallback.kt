/*
 * Passes every non-null GameAccountBean body straight to callback without reading its code. The
 * lambda therefore also receives failure replies and must check the code itself.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.GameAccountBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 游戏账号信息 Callback 封装，code 由调用方判断。
 */
class GameAccountByGidsCallback(private val callback: (GameAccountBean) -> Unit) : Callback<GameAccountBean> {
    override fun onFailure(call: Call<GameAccountBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<GameAccountBean>, response: Response<GameAccountBean>) {
        // Only a null body, as for a non-2xx status, is dropped.
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
