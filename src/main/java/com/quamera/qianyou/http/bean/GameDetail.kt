/*
 * Immutable value class for one game's detail record, holding mostly string fields plus a nested
 * KaifuIndex and an integer paihang.
 */
package com.quamera.qianyou.http.bean

/**
 * Generated equals, hashCode and copy compare all twenty-one constructor properties.
 */
data class GameDetail(
    val biaoqian: List<String>,
    val fanli: String,
    val fenxiang: String,
    val icon: String,
    val id: String,
    val ios_name: String,
    val jinquan: String,
    val jinquan_price: String,
    val kaifu_index: KaifuIndex,
    val lb: String,
    val name: String,
    val num_a: String,
    val paihang: Int,
    val point: String,
    val size: String,
    val summary: String,
    val time: String,
    val type: String,
    val type_id: String,
    val zhekou: String,
    val system_type:String
)
