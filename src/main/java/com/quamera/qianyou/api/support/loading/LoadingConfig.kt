package com.quamera.qianyou.api.support.loading

/**
 * The texts of the loading dialog shown while a request runs.
 */
object LoadingConfig {
    fun message(): String = "加载中..."
}
