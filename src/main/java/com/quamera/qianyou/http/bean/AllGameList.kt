/*
 * Holds five non-nullable strings: biaoqian, icon, id, name and point.
 */
package com.quamera.qianyou.http.bean

data class AllGameList(
        val biaoqian: String,
        val icon: String,
        val id: String,
        val name: String,
        val point: String
)
