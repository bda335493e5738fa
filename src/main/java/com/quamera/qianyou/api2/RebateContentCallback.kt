/*
 * On code 1, passes the data of a Code<RebateContentBean> reply to callback as an
 * ArrayList<RebateContentBeanItem>. Other codes and transport failures end in a toast.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.RebateContentBean
import com.quamera.qianyou.http.bean.RebateContentBeanItem
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 返利内容 Callback 封装
 */
class RebateContentCallback(private val callback: (ArrayList<RebateContentBeanItem>) -> Unit) : Callback<Code<RebateContentBean>> {
    override fun onFailure(call: Call<Code<RebateContentBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<RebateContentBean>>, response: Response<Code<RebateContentBean>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                // No emptiness check is made, so a code-1 reply with an empty list still reaches
                // the lambda.
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
