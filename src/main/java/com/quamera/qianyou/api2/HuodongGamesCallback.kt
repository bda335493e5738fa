/*
 * Unlike the Code-wrapped callbacks, HuodongGameListBean carries its own code and message, so on
 * code 1 the whole bean is passed to callback.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.HuodongGameListBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 游戏活动列表 Callback 封装
 */
class HuodongGamesCallback(private val callback: (HuodongGameListBean) -> Unit) : Callback<HuodongGameListBean> {
    override fun onFailure(call: Call<HuodongGameListBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<HuodongGameListBean>, response: Response<HuodongGameListBean>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                // Any code besides 1 shows the bean's message, and the lambda is not run.
                AppUtils.showToast(body.message)
            }
        }
    }
}
