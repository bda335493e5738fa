package com.quamera.qianyou.http.bean

/**
 * A function icon of the points page: a url to open, else a type (1 sign-in, 2 points detail, 3
 * share).
 */
data class ExerciseList(
    val name: String = "",
    val icon: String = "",
    val url: String = "",
    val type: Int = 0
)
