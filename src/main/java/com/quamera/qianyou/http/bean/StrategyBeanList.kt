package com.quamera.qianyou.http.bean

/**
 * An image of a strategy.
 */
data class StrategyBeanList(
    val image: String = ""
)
