/*
 * Wraps AllGameData entries with a code, a message and integer p and max_p values.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

data class AllGameSortBean(
        val code: Int,
        val data: ArrayList<AllGameData>,
        val max_p: Int,
        val message: String,
        val p: Int
)
