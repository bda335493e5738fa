package com.gushenge.core.beans

import java.io.Serializable

/** A function entry of a grid (welfare page, user centre); login 1 = needs a login. */
data class Nav(
    val icon: String = "",
    val name: String = "",
    val type: Int = 0,
    val url: String = "",
    val login: Int = 0,
    val gid: String = "",
    val id: String = ""
) : Serializable
