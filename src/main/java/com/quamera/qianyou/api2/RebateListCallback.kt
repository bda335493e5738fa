/*
 * Hands the data of a Code<RebateBean> reply to callback as an ArrayList<RebateBeanItem> when the
 * code is 1. Otherwise the server's message is toasted.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.RebateBean
import com.quamera.qianyou.http.bean.RebateBeanItem
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 返利列表 Callback 封装
 */
class RebateListCallback(private val callback: (ArrayList<RebateBeanItem>) -> Unit) : Callback<Code<RebateBean>> {
    override fun onFailure(call: Call<Code<RebateBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<RebateBean>>, response: Response<Code<RebateBean>>) {
        // Without a body, as on a non-2xx status, nothing is shown and the lambda is not called.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
