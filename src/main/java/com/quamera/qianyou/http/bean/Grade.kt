package com.quamera.qianyou.http.bean

/**
 * One score bucket of a game's appraisals: pingfen is the score ("2".."10"), fenshu the bar's
 * value.
 */
data class Grade(
    val pingfen: String = "",
    val fenshu: Int = 0
)
