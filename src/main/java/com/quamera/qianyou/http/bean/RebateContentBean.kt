package com.quamera.qianyou.http.bean

/**
 * The levels of a rebate; the answer's data is the list itself.
 */
class RebateContentBean : ArrayList<RebateContentBeanItem>()
