package com.gushenge.core.beans

/** One page of the deal list: p = the next page, max_p = the page count, top = the highlighted deals. */
data class DealList(
    var p: Int = 1,
    val max_p: Int = 1,
    val list: ArrayList<Deal> = arrayListOf(),
    val top: ArrayList<Deal> = arrayListOf()
)
