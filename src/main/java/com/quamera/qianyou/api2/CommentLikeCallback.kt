/*
 * Hands a Codes3 reply to callback only when its code is 1. The check is written negated, but it
 * splits the cases the same way as the other wrappers.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Codes3
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 点赞评论 Callback 封装，code != 1 时提示错误信息，code == 1 时回调。
 */
class CommentLikeCallback(private val callback: (Codes3) -> Unit) : Callback<Codes3> {
    override fun onFailure(call: Call<Codes3>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Codes3>, response: Response<Codes3>) {
        response.body()?.let { body ->
            if (body.code != 1) {
                AppUtils.showToast(body.message)
            } else {
                callback.invoke(body)
            }
        }
    }
}
