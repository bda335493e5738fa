/*
 * Closes the LoadingHelper dialog as soon as the request settles either way. It then forwards the
 * Code's GameDetail data on code 1 or toasts the message.
 */
package com.quamera.qianyou.api2

import android.app.Activity
import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.GameDetail
import com.quamera.qianyou.ui.LoadingHelper
import com.quamera.qianyou.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 游戏详情 Callback 封装，回复到达时关闭 context 上的加载框。
 */
class GameDetailCallback(
    private val context: Activity,
    private val callback: (GameDetail) -> Unit
) : Callback<Code<GameDetail>> {
    override fun onFailure(call: Call<Code<GameDetail>>, t: Throwable) {
        // Dismissing first means the dialog does not stay up after a network error.
        LoadingHelper.dismiss()
        AppUtils.showToast(t.message)
    }

    override fun onResponse(call: Call<Code<GameDetail>>, response: Response<Code<GameDetail>>) {
        // The dismiss runs before the body check, so a null body or a code other than 1 also
        // closes the dialog.
        LoadingHelper.dismiss()
        response.body()?.let { body ->
            if (body.code == 1) {
                callback.invoke(body.data)
            } else {
                AppUtils.showToast(body.message)
            }
        }
    }
}
