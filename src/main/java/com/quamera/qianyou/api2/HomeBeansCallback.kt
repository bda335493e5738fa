/*
 * Forwards the HomeBeans data of a Code reply to callback when the code is 1 and toasts
 * body.message for any other code. HomeFeedCallback takes the same types and runs the same steps.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.HomeBeans
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 首页分类 Callback 封装
 */
class HomeBeansCallback(private val callback: (HomeBeans) -> Unit) : Callback<Code<HomeBeans>> {
    override fun onFailure(call: Call<Code<HomeBeans>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<HomeBeans>>, response: Response<Code<HomeBeans>>) {
        // A null body skips both branches silently.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
