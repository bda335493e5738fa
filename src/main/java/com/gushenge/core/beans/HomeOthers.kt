package com.gushenge.core.beans

/** A page of a home game-video tab. */
data class HomeOthers(val p: Int = 1, val max_p: Int = 1, val list: ArrayList<Game> = arrayListOf())
