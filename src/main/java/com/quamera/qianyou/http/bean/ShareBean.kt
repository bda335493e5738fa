package com.quamera.qianyou.http.bean

/**
 * The invitation page: content1 is its rules text.
 */
data class ShareBean(
    val content1: String = ""
)
