/*
 * Passes the ShareBean data of a Code reply to callback on code 1. Otherwise it toasts the reply's
 * message, and on failure the throwable's message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.ShareBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 分享信息 Callback 封装
 */
class ShareCallback(private val callback: (ShareBean) -> Unit) : Callback<Code<ShareBean>> {
    override fun onFailure(call: Call<Code<ShareBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<ShareBean>>, response: Response<Code<ShareBean>>) {
        // Only code 1 counts as success; a code of 0 or 2 goes to the toast even if data is
        // present.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
