package com.quamera.qianyou.http.bean

/**
 * A voucher: jian off above money, for game gname, num left ("0" = none), valid start_time to
 * end_time.
 */
data class VoucherBeanItem(
    val id: String = "",
    val name: String = "",
    val gname: String = "",
    val jian: String = "",
    val money: String = "",
    val num: String = "",
    val start_time: String = "",
    val end_time: String = ""
)
