package com.quamera.qianyou.http.bean

/**
 * The VIP levels of a game; the answer's data is the list itself.
 */
class VipPriceBean : ArrayList<VipPriceBeanItem>()
