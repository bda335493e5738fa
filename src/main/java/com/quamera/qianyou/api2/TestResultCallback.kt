/*
 * Reduces a TestBean call to a Boolean, invoking the lambda once per completed call. The result is
 * true only when result.data equals "1". It is false for any other value, for a null body or
 * result, and for a transport failure.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.activities.qianyou.DataBean.TestBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 回调结果 data 是否为 "1"，请求失败时回调 false。
 */
class TestResultCallback(private val callback: (Boolean) -> Unit) : Callback<TestBean> {
    override fun onFailure(call: Call<TestBean>, t: Throwable) {
        callback.invoke(false)
    }

    override fun onResponse(call: Call<TestBean>, response: Response<TestBean>) {
        if (response.body()?.result?.data == "1") {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }
}
