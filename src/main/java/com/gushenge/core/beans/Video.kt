package com.gushenge.core.beans

import java.io.Serializable

/** A game video; is_zan = liked by the user, is_guanzhu = the user follows its game. */
data class Video(
    val id: String = "",
    val gid: String = "",
    val name: String = "",
    val icon: String = "",
    val image: String = "",
    val url: String = "",
    val summary: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    val fenxiang: String = "",
    var zan: Int = 0,
    var is_zan: Boolean = false,
    var is_guanzhu: Boolean = false
) : Serializable
