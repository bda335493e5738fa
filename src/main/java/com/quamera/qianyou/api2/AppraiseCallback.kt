/*
 * Code 1 delivers the full AppraiseBean to callback and any other code toasts body.message.
 * Transport failures toast t.message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.AppraiseBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 评价列表 Callback 封装
 */
class AppraiseCallback(private val callback: (AppraiseBean) -> Unit) : Callback<AppraiseBean> {
    override fun onFailure(call: Call<AppraiseBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<AppraiseBean>, response: Response<AppraiseBean>) {
        // An empty or non-2xx reply gives a null body and therefore no feedback at all.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
