package com.quamera.qianyou.http.bean

/**
 * A server opening: day (else time1) and time2, type "已开服" when open, create_time its key.
 */
data class DataContent(
    val server_name: String = "",
    val time1: String = "",
    val time2: String = "",
    val type: String = "",
    val day: String = "",
    val create_time: String = ""
)
