/*
 * Checks the ComHttpResult envelope for code 1 and passes its ArtsListResultData payload on. Other
 * codes and transport failures end in a toast.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.ArtsListResultData
import com.quamera.qianyou.http.bean.ComHttpResult
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 文章列表 Callback 封装
 */
class ArticleListCallback(private val callback: (ArtsListResultData) -> Unit) : Callback<ComHttpResult<ArtsListResultData>> {
    override fun onFailure(call: Call<ComHttpResult<ArtsListResultData>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<ComHttpResult<ArtsListResultData>>, response: Response<ComHttpResult<ArtsListResultData>>) {
        // With a null body, neither the toast nor the lambda runs, so a caller waiting on the
        // lambda gets no signal.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
