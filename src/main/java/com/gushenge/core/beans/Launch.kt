package com.gushenge.core.beans

/** The splash advert: its picture and the game it leads to. */
data class Launch(val image: String = "", val gid: String = "")
