package com.quamera.qianyou.http.bean

/**
 * A comment of an article: author (aName, aHead), text, time and counts.
 */
data class ComCommentBean(
    val aName: String = "",
    val aHead: String = "",
    val content: String = "",
    val time: String = "",
    val pinglun: Int = 0,
    val zan: Int = 0
)
