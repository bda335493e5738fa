package com.quamera.qianyou.http.bean

/**
 * The member (huiyuan) config: blank huiyuan hides the member views; huiyuan_url is its page.
 */
data class Config(
    val huiyuan: String = "",
    val huiyuan_url: String = ""
)
