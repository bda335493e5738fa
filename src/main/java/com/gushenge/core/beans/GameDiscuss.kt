package com.gushenge.core.beans

/** A comment on a game; is_zan 1 = liked by the user, jiajing 1 = featured. */
data class GameDiscuss(
    val id: String = "",
    val content: String = "",
    val face: String = "",
    val jiajing: Int = 0,
    val time: String = "",
    val user_name: String = "",
    var zan: Int = 0,
    var is_zan: Int = 0
)
