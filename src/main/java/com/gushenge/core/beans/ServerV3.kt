package com.gushenge.core.beans

/** An opening server with its game's id, name, tags and pictures (ServerRequests.getServerList). */
data class ServerV3(
    val id: String = "",
    val gid: String = "",
    val name: String = "",
    val icon: String = "",
    val server_name: String = "",
    val time: String = "",
    val biaoqian: ArrayList<String> = arrayListOf(),
    val imgs: ArrayList<String> = arrayListOf()
)
