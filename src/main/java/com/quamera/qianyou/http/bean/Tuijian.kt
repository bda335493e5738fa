package com.quamera.qianyou.http.bean

/**
 * The featured game of the home feed with its media (res).
 */
data class Tuijian(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val point: String = "",
    val type: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    val res: ArrayList<TuijianRes> = arrayListOf()
)
