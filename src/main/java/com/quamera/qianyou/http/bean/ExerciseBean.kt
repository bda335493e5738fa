package com.quamera.qianyou.http.bean

/**
 * The points page: the user's points (jifen, -1 when logged out), its background image and
 * function icons.
 */
data class ExerciseBean(
    val jifen: Int = -1,
    val jifenmall: String = "",
    val list: ArrayList<ExerciseList> = arrayListOf()
)
