package com.quamera.qianyou.http.bean

/**
 * A game's strategies; the answer's data is the list itself.
 */
class StrategyBean : ArrayList<StrategyBeanItem>()
