/*
 * Handles Code<GameQianYouBean> envelopes. The lambda receives only the inner data, and only when
 * code is 1, so callers never see the code or message themselves.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.GameQianYouBean
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameQianYouCallback(private val callback: (GameQianYouBean) -> Unit) : Callback<Code<GameQianYouBean>> {
    override fun onFailure(call: Call<Code<GameQianYouBean>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    /**
     * Other codes toast body.message, and a null body produces no output at all.
     */
    override fun onResponse(call: Call<Code<GameQianYouBean>>, response: Response<Code<GameQianYouBean>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
