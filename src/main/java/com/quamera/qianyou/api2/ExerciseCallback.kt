/*
 * Delivers the ExerciseBean inside a Code envelope to callback when the code is 1. Otherwise the
 * envelope's message is toasted and the lambda is skipped.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.ExerciseBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 领取能量 Callback 封装
 */
class ExerciseCallback(private val callback: (ExerciseBean) -> Unit) : Callback<Code<ExerciseBean>> {
    override fun onFailure(call: Call<Code<ExerciseBean>>, t: Throwable) {
        // Timeouts and unreachable hosts end here, before any body exists.
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<ExerciseBean>>, response: Response<Code<ExerciseBean>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
