/*
 * Unwraps a Code<VipPriceBean> reply and, when its code is 1, passes body.data to a lambda typed
 * as ArrayList<VipPriceBeanItem>. Other codes toast the body's message, and failed calls toast the
 * throwable's message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.VipPriceBean
import com.quamera.qianyou.http.bean.VipPriceBeanItem
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * VIP 价格 Callback 封装
 */
class VipPriceCallback(private val callback: (ArrayList<VipPriceBeanItem>) -> Unit) : Callback<Code<VipPriceBean>> {
    override fun onFailure(call: Call<Code<VipPriceBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<VipPriceBean>>, response: Response<Code<VipPriceBean>>) {
        // A null body reaches neither the lambda nor a toast.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
