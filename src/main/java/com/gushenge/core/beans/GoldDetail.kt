package com.gushenge.core.beans

/** A row of the user's gold history: amount, how it came or went, when. */
data class GoldDetail(
    val gold: String = "",
    val note: String = "",
    val time: String = ""
)
