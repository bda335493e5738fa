package com.gushenge.core.beans

/** A row of the points history or of the bill. */
data class PointDetail(
    val type_name: String = "",
    val points: String = "",
    val money: String = "",
    val payment: String = "",
    val t1: String = "",
    val t2: String = ""
)
