/*
 * Pairs a list of AllGameList entries with type and type_id strings.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

data class AllGameData(
    val list: ArrayList<AllGameList>,
    val type: String,
    val type_id: String
)
