/*
 * Saves a fetched AppConfig into DanmakuSettings. It stores index_top as a fastjson string and the
 * three login switches as they are. Because it is a function object, it can be passed straight in
 * as a callback.
 */
package com.quamera.qianyou.activities

import com.alibaba.fastjson.JSONObject
import com.gushenge.core.beans.AppConfig
import com.gushenge.core.config.DanmakuSettings

object SaveAppConfig : (AppConfig) -> Unit {
    override fun invoke(config: AppConfig) {
        DanmakuSettings.saveIndexTop(JSONObject.toJSONString(config.index_top))
        DanmakuSettings.saveOneLogin(config.onelogin)
        DanmakuSettings.saveQqLogin(config.qqlogin)
        DanmakuSettings.saveWxLogin(config.wxlogin)
    }
}
