package com.gushenge.core.beans

/** A task of the task centre; type 0 sign in, 4 invite; url opens a page. */
data class Task(
    val icon: String = "",
    val name: String = "",
    val summary: String = "",
    val type: Int = 0,
    val url: String = ""
)
