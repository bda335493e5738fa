package com.quamera.qianyou.http.bean

/**
 * Recovered small accounts; the answer's data is the list itself.
 */
class RecoverRedeem : ArrayList<RecoverRedeemItem>()
