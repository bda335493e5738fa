/*
 * Unwraps a ComHttpResult envelope. On code 1 only its ArtResultData payload reaches callback; on
 * any other code the envelope's message is toasted.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.ArtResultData
import com.quamera.qianyou.http.bean.ComHttpResult
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 文章详情 Callback 封装
 */
class ArticleCallback(private val callback: (ArtResultData) -> Unit) : Callback<ComHttpResult<ArtResultData>> {
    override fun onFailure(call: Call<ComHttpResult<ArtResultData>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<ComHttpResult<ArtResultData>>, response: Response<ComHttpResult<ArtResultData>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                // Only the payload is passed, so the lambda never sees the code or message of a
                // successful reply.
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
