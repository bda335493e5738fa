package com.gushenge.core.beans

/** The home feed: banner slides and games. */
data class HomeV3(val slide: ArrayList<Slide> = arrayListOf(), val game: ArrayList<Game> = arrayListOf())
