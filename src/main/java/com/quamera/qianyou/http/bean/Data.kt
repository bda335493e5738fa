package com.quamera.qianyou.http.bean

/**
 * An appraisal with all its replies.
 */
data class Data(
    val id: String = "",
    val user_name: String = "",
    val face: String = "",
    val content: String = "",
    val pingfen: String = "",
    val time: String = "",
    val pinglun: String = "",
    val zan: Int = 0,
    val zan_status: Int = 0,
    val huifu_list: ArrayList<HuifuAll> = arrayListOf()
)
