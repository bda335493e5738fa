package com.gushenge.core.beans

/** A news article. */
data class News(
    val id: String = "",
    val title: String = "",
    val image: String = "",
    val time: String = "",
    val summary: String = ""
)
