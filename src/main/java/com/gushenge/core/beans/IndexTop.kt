package com.gushenge.core.beans

import java.io.Serializable

/**
 * A home tab (AppConfig.index_top, stored as JSON by fastjson, hence a plain bean): type 0 news,
 * 1 recommended, 5 group chats, else a game-video tab; only tabs with status true are shown.
 */
class IndexTop : Serializable {
    var name: String = ""
    var type: Int = 0
    var status: Boolean = true
}
