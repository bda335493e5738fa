package com.quamera.qianyou.http.bean

/**
 * A rebate: its title and what a charge gives.
 */
data class RebateBeanItem(
    val id: String = "",
    val fanli_title: String = "",
    val fanli_content: String = ""
)
