package com.quamera.qianyou.http.bean

/**
 * The vouchers; the answer's data is the list itself.
 */
class VoucherBean : ArrayList<VoucherBeanItem>()
