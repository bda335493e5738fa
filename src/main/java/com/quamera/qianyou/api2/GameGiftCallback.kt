/*
 * Unwraps the Codes5 envelope. Its GameGiftData payload reaches callback on code 1; otherwise the
 * server's message is toasted.
 */
package com.quamera.qianyou.api2

import com.quamera.qianyou.http.bean.Codes5
import com.quamera.qianyou.http.bean.GameGiftData
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 游戏礼包 Callback 封装
 */
class GameGiftCallback(private val callback: (GameGiftData) -> Unit) : Callback<Codes5<GameGiftData>> {
    override fun onFailure(call: Call<Codes5<GameGiftData>>, t: Throwable) {
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Codes5<GameGiftData>>, response: Response<Codes5<GameGiftData>>) {
        response.body()?.let { body ->
            if (body.code == 1) {
                // Codes5 follows the same code == 1 rule as the wrappers built on Code.
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
