package com.gushenge.core.beans

import java.io.Serializable

/**
 * A game of the platform. system_type 1 = a downloadable game (aurl is its package, packageName its
 * app id), 2 = an H5 game; shoucang "1" = collected by the user, shoucang_id the collection.
 */
data class Game(
    val id: String = "",
    val gid: String = "",
    val gameId: String = "",
    val name: String = "",
    val icon: String = "",
    val point: String = "0",
    val type: String = "",
    val summary: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    val size: String = "",
    val system_type: Int = 1,
    val zhekou: String = "",
    val paihang: String = "",
    val fenxiang: String = "",
    val aurl: String = "",
    val packageName: String = "",
    var shoucang: String = "0",
    var shoucang_id: String = "",
    var color: Int = 0,
    var bgcolor: Int = 0
) : Serializable
