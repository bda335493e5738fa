/*
 * Forwards a TestBean reply to the lambda with no code check, so any non-null body is delivered. A
 * null body is dropped, and a failed call toasts the throwable's message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.activities.qianyou.DataBean.TestBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * TestBean Callback 封装
 */
class TestDataCallback(private val callback: (TestBean) -> Unit) : Callback<TestBean> {
    override fun onFailure(call: Call<TestBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<TestBean>, response: Response<TestBean>) {
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
