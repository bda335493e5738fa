/*
 * Carries one game record: mostly String fields, plus a list of QianYouImg, a list of title
 * strings and a nested Video.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

/**
 * Every property is a non-null val, so each value, including the lists and video, must be supplied
 * when the object is built.
 */
data class GameQianYouBean(
    val biaoqian: String,
    val client: String,
    val fuli_info: String,
    val id: String,
    val image: String,
    val imgs: ArrayList<QianYouImg>,
    val is_bt: String,
    val jinquan: String,
    val jinquan_price: String,
    val lb: String,
    val name: String,
    val server: String,
    val summary: String,
    val system_type: String,
    val time: String,
    val title: ArrayList<String>,
    val type: String,
    val type_name: String,
    val types: String,
    val aurl: String,
    val video: Video,
    val icon: String
)
