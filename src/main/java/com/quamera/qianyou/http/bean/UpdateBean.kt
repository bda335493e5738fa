package com.quamera.qianyou.http.bean

/**
 * A newer version of the app: apk_file_url is the package to download.
 */
data class UpdateBean(
    val apk_file_url: String = ""
)
