package com.gushenge.core.beans

import java.io.Serializable

/** A banner slide leading to a game. */
data class Slide(
    val image: String = "",
    val icon: String = "",
    val name: String = "",
    val game_name: String = "",
    val point: String = "",
    val type: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    val gid: String = ""
) : Serializable
