/*
 * Adapts a Retrofit Callback to a plain lambda for AccountListBean: any non-null body reaches the
 * lambda with no check on a code field, and a transport failure shows the throwable's message as a
 * toast.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.AccountListBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 账号列表 Callback 封装
 */
class AccountListCallback(private val callback: (AccountListBean) -> Unit) : Callback<AccountListBean> {
    override fun onFailure(call: Call<AccountListBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<AccountListBean>, response: Response<AccountListBean>) {
        response.body()?.let { body ->
            callback.invoke(body)
        }
    }
}
