package com.gushenge.core.beans

/** An entry of the security centre (Safety.nav): what it is, its state, where it leads. */
data class MeNav(
    val name: String = "",
    val status: String = "",
    val type: Int = 0,
    val url: String = ""
)
