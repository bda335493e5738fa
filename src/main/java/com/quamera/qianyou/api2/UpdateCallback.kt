/*
 * Delivers UpdateBean from a Code envelope on code 1. The showError flag decides whether other
 * codes toast body.message or pass silently, while failures always toast the throwable message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.UpdateBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 检测更新 Callback 封装
 *
 * @param showError 是否在 code != 1 时显示错误信息
 */
class UpdateCallback(
    private val showError: Boolean,
    private val callback: (UpdateBean) -> Unit
) : Callback<Code<UpdateBean>> {

    override fun onFailure(call: Call<Code<UpdateBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
        t.message.toString()
    }

    override fun onResponse(call: Call<Code<UpdateBean>>, response: Response<Code<UpdateBean>>) {
        response.body()?.let { body ->
            if (showError) {
                if (body.code == 1) {
                    callback.invoke(body.data)
                } else {
                    AppUtils.showToast(body.message)
                }
            } else {
                if (body.code == 1) {
                    callback.invoke(body.data)
                }
            }
        }
    }
}
