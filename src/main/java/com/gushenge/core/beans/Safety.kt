package com.gushenge.core.beans

/** The user's security state: a grade and the entries (real name, password, phone, email). */
data class Safety(
    val grade: String = "",
    val phone: String = "",
    val email: String = "",
    val nav: ArrayList<MeNav> = arrayListOf()
)
