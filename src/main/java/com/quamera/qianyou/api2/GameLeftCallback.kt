/*
 * Unwraps the data field of a Code<GameLeftBean> envelope. Code 1 hands body.data to the lambda,
 * any other code toasts body.message, and failures toast the throwable message.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.GameLeftBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameLeftCallback(private val callback: (GameLeftBean) -> Unit) : Callback<Code<GameLeftBean>> {
    override fun onFailure(call: Call<Code<GameLeftBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<GameLeftBean>>, response: Response<Code<GameLeftBean>>) {
        // A null envelope, as for a non-2xx response, skips both branches.
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
