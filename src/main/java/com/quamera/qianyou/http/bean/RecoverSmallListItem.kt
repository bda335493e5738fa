/*
 * Holds one RecoverSmallListItem as twelve string fields; as a data class, equality and hashing
 * compare all twelve.
 */
package com.quamera.qianyou.http.bean

data class RecoverSmallListItem(
    val appid: String,
    val game: String,
    val huishou: String,
    val id: String,
    val is_login: String,
    val pay: String,
    val pid: String,
    val reg_time: String,
    val type: String,
    val uid: String,
    val user_name: String,
    val coin: String
)
