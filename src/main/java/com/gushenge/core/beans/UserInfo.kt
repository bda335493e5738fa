package com.gushenge.core.beans

/** The logged-in user's profile; gender "1" man, "0" woman. */
data class UserInfo(
    val uid: String = "",
    val face: String = "",
    val pet_name: String = "",
    val user_name: String = "",
    val email: String = "",
    val gender: String = "",
    val birthday: String = ""
)
