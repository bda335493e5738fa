/*
 * Carries AppraiseBeanItem entries, a grade string and Grade list, plus code, message, p and
 * max_p.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

data class AppraiseBean(
    val code: Int,
    val data: ArrayList<AppraiseBeanItem>,
    val grade: String,
    val grade_list: List<Grade>,
    val max_p: Int,
    val message: String,
    val p: Int
)
