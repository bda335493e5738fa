package com.quamera.qianyou.http.bean

/**
 * A game's rebates; the answer's data is the list itself.
 */
class RebateBean : ArrayList<RebateBeanItem>()
