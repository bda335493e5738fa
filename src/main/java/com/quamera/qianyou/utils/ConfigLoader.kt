/*
 * Reads the bundled config.json asset and parses it with fastjson into an AssetsBean, and
 * getMember1 returns that bean's member field.
 */
package com.quamera.qianyou.utils

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.gushenge.core.beans.AssetsBean

fun Activity.getBean(): AssetsBean {
    var inputStream = assets.open("config.json")
    val bytes = ByteArray(inputStream.available())
    inputStream.read(bytes)
    inputStream.close()
    return JSONObject.parseObject(String(bytes), AssetsBean::class.java)
}

fun Activity.getMember1(): String{
    return getBean().member
}
