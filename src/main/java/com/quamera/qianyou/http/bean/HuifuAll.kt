package com.quamera.qianyou.http.bean

/**
 * A reply to an appraisal: type 1 answers another reply (huifu_name); zan_status 1 = liked by
 * the user.
 */
data class HuifuAll(
    val id: String = "",
    val user_name: String = "",
    val huifu_name: String = "",
    val content: String = "",
    val face: String = "",
    val time: String = "",
    val type: Int = 0,
    val zan: Int = 0,
    val zan_status: Int = 0
)
