package com.gushenge.core.beans

/** An upcoming game the user can reserve; is_yuyue = reserved. */
data class YuYue(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val time: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    var is_yuyue: Boolean = false
)
