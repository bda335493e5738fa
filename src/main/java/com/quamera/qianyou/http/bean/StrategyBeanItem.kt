package com.quamera.qianyou.http.bean

/**
 * A strategy: its text (description, html), its page (curl) and its images.
 */
data class StrategyBeanItem(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val time: String = "",
    val curl: String = "",
    val list: ArrayList<StrategyBeanList> = arrayListOf()
)
