/*
 * On code 1, passes the data of a Code<CommentBean> reply to callback as an
 * ArrayList<CommentBeanItem>. Other codes toast the server message and failures toast the
 * exception message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.CommentBean
import com.quamera.qianyou.http.bean.CommentBeanItem
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 评论列表 Callback 封装
 */
class CommentListCallback(private val callback: (ArrayList<CommentBeanItem>) -> Unit) : Callback<Code<CommentBean>> {
    override fun onFailure(call: Call<Code<CommentBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<CommentBean>>, response: Response<Code<CommentBean>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                // No emptiness check is made, so a code-1 reply with zero items still reaches the
                // lambda.
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
