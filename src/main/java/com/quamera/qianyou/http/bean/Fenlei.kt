package com.quamera.qianyou.http.bean

/**
 * A game category; id is passed on as the category type.
 */
data class Fenlei(
    val id: String = "",
    val name: String = ""
)
