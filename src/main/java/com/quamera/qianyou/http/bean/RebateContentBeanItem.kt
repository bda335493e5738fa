package com.quamera.qianyou.http.bean

/**
 * A rebate level: the amount charged and what it gives.
 */
data class RebateContentBeanItem(
    val fanli_name: String = "",
    val fanli_content: String = ""
)
