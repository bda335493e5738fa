package com.gushenge.core.beans

/** A group chat; join 1 = the user has joined, url = its page. */
data class GroupChatItem(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val summary: String = "",
    val url: String = "",
    var join: Int = 0
)
