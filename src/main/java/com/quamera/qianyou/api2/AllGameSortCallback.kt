/*
 * Forwards an AllGameSortBean to the lambda only when its code is 1. Any other code, and any
 * transport failure, becomes a toast instead, so the lambda only ever sees successful bodies.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.AllGameSortBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 分类游戏列表 Callback 封装
 */
class AllGameSortCallback(private val callback: (AllGameSortBean) -> Unit) : Callback<AllGameSortBean> {
    override fun onFailure(call: Call<AllGameSortBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<AllGameSortBean>, response: Response<AllGameSortBean>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
