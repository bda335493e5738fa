package com.gushenge.core.beans

/** The user centre: circles (games) the user is in and the lists of games. */
data class UserCenter(
    val quanzi: ArrayList<QuanziList> = arrayListOf(),
    val lists: ArrayList<Lists> = arrayListOf()
) {
    /** A circle: a game the user follows. */
    data class QuanziList(val id: String = "", val icon: String = "", val name: String = "")

    /** A named list of games. */
    data class Lists(val name: String = "", val list: ArrayList<Game> = arrayListOf())
}
