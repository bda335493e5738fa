package com.gushenge.core.beans

/** A comment the user wrote (AssetsService.fetchDiscusses); jiajing "1" = featured. */
data class Discuss(
    val id: String = "",
    val gid: String = "",
    val name: String = "",
    val icon: String = "",
    val content: String = "",
    val time: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    val jiajing: String = "0"
)
