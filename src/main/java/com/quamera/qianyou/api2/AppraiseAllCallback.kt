/*
 * Splits an AppraiseAllBean reply into two outcomes. With code 1 the whole bean goes to callback;
 * with any other code its message is toasted.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.AppraiseAllBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 全部回复 Callback 封装
 */
class AppraiseAllCallback(private val callback: (AppraiseAllBean) -> Unit) : Callback<AppraiseAllBean> {
    override fun onFailure(call: Call<AppraiseAllBean>, t: Throwable) {
        // Network errors and errors while converting the body both arrive here. Only the
        // throwable's message is shown.
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<AppraiseAllBean>, response: Response<AppraiseAllBean>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
