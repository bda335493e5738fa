package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the welfare page: 0-2 are its fixed head rows (1 carries the nav grid), 3 an article. */
data class WealDoing(
    override val itemType: Int = 3,
    val nav: ArrayList<Nav> = arrayListOf(),
    val id: String = "",
    val title: String = "",
    val time: String = "",
    val image: String = ""
) : MultiItemEntity
