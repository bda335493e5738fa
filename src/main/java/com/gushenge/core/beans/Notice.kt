package com.gushenge.core.beans

import java.io.Serializable

/** A message to the user; read 1 = read. */
data class Notice(
    val id: Int = 0,
    var read: Int = 0,
    val name: String = "",
    val content: String = "",
    val time: String = ""
) : Serializable
