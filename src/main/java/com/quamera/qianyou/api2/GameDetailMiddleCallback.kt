/*
 * Passes the GameDetailMiddle data of a Code reply to callback on code 1 and toasts the message
 * otherwise. Unlike GameDetailCallback, it leaves any loading dialog alone.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.GameDetailMiddle
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 游戏详情中部 Callback 封装
 */
class GameDetailMiddleCallback(private val callback: (GameDetailMiddle) -> Unit) : Callback<Code<GameDetailMiddle>> {
    override fun onFailure(call: Call<Code<GameDetailMiddle>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<GameDetailMiddle>>, response: Response<Code<GameDetailMiddle>>) {
        // A missing body ends the call with no toast and no callback.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
