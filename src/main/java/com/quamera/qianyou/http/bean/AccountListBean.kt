package com.quamera.qianyou.http.bean

/**
 * The user's game accounts.
 */
data class AccountListBean(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<DataList> = arrayListOf()
)
