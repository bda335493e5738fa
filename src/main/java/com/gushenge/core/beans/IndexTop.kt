package com.gushenge.core.beans

import java.io.Serializable

/** A home tab (AppConfig.index_top, stored as JSON): type 0 news, 1 recommended, 5 group chats, else a game-video tab. */
data class IndexTop(
    var name: String = "",
    var type: Int = 0,
    var status: Boolean = true
) : Serializable
