package com.gushenge.core.beans

/** The chosen-games page: banner slides and a list of games. */
data class Chosen(
    val slide: ArrayList<Slide> = arrayListOf(),
    val game: Games = Games()
) {
    /** The games of the page. */
    data class Games(val list: ArrayList<Game> = arrayListOf())
}
