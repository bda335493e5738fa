/*
 * Passes any non-null TestBean body to the lambda and ignores failures entirely. A failed request
 * leaves the caller with no callback and no toast.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.activities.qianyou.DataBean.TestBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * TestBean Callback 封装，请求失败时不做处理。
 */
class TestBeanCallback(private val callback: (TestBean) -> Unit) : Callback<TestBean> {
    override fun onResponse(call: Call<TestBean>, response: Response<TestBean>) {
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }

    override fun onFailure(call: Call<TestBean>, t: Throwable) {
    }
}
