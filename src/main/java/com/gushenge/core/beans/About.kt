package com.gushenge.core.beans

/** The platform's contact details; weixin = the WeChat QR picture. */
data class About(
    val working_time: String = "",
    val phone: String = "",
    val qq: String = "",
    val weixin: String = "",
    val email: String = ""
)
