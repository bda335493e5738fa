/*
 * Unwraps a Code<VoucherBean> reply: code 1 gives body.data to a lambda that takes
 * ArrayList<VoucherBeanItem>, other codes toast the body's message, and a failed call toasts the
 * throwable's message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.VoucherBean
import com.quamera.qianyou.http.bean.VoucherBeanItem
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 代金券列表 Callback 封装
 */
class VoucherCallback(private val callback: (ArrayList<VoucherBeanItem>) -> Unit) : Callback<Code<VoucherBean>> {
    override fun onFailure(call: Call<Code<VoucherBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<VoucherBean>>, response: Response<Code<VoucherBean>>) {
        // When the response has no body, the reply is dropped without a toast.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
