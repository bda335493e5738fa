/*
 * RecoverRuleBean carries its own code and message, so on code 1 the whole bean goes to callback.
 * Any other code shows its message as a toast.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.RecoverRuleBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 回收规则 Callback 封装
 */
class RecoverRuleCallback(private val callback: (RecoverRuleBean) -> Unit) : Callback<RecoverRuleBean> {
    override fun onFailure(call: Call<RecoverRuleBean>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<RecoverRuleBean>, response: Response<RecoverRuleBean>) {
        // Non-2xx replies have a null body and are skipped entirely.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
