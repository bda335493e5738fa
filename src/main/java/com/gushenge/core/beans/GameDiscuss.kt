package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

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
) : MultiItemEntity {
    /** 0 = the game detail header (a comment without id) in the detail's list, 1 = a comment. */
    override val itemType: Int get() = if (id.isEmpty()) 0 else 1
}
