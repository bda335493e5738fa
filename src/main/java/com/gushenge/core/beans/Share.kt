package com.gushenge.core.beans

/** The user's invitation: code, link, and how many friends it brought. */
data class Share(
    val invite_code: String = "",
    val link: String = "",
    val num: String = "0",
    val points: String = "0"
)
