/*
 * Immutable value class holding text fields, a Game list, an Img list and an integer shoucang;
 * only introduce has a default, an empty string.
 */
package com.quamera.qianyou.http.bean

import com.gushenge.core.beans.Game

data class GameDetailMiddle(
    val aurl: String,
    val content: String,
    val introduce: String = "",
    val fanli_info: String,
    val fuli_info: String,
    val game: List<Game>,
    val imgs: List<Img>,
    val shoucang: Int,
    val shoucang_id: String,
    val size: String,
    val system: String,
    val system_type: String,
    val type: String,
    val version: String,
    val num_a: String,
)
