/*
 * Inspects a ComHttpResult reply. Code 1 yields its ComListResultData payload to callback; any
 * other code shows the server's message instead.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.ComHttpResult
import com.quamera.qianyou.http.bean.ComListResultData
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 文章评论 Callback 封装
 */
class CommentsYhCallback(private val callback: (ComListResultData) -> Unit) : Callback<ComHttpResult<ComListResultData>> {
    override fun onFailure(call: Call<ComHttpResult<ComListResultData>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<ComHttpResult<ComListResultData>>, response: Response<ComHttpResult<ComListResultData>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                // Only code 1 counts as success. A code such as 0 or 2 goes to the else branch
                // even when data is present.
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
