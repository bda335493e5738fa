package com.gushenge.core.beans

/** The detail page of a game (GameModel.getGameDetail): description, welfare text, screenshots, gifts. */
data class GameDetail(
    val content: String = "",
    val fuli_info: String = "",
    val imgs: ArrayList<String> = arrayListOf(),
    val lb: ArrayList<Lb> = arrayListOf()
) {
    /** A gift of the game; cate = how many codes are left. */
    data class Lb(
        val id: String = "",
        val cardname: String = "",
        val content: String = "",
        val end_time: String = "",
        val cate: String = ""
    )
}
