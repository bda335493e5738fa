package com.gushenge.core.beans

/** The app's configuration from the server (AppRequest.getAppConfig): home tabs and login switches ("1" = on). */
data class AppConfig(
    val index_top: ArrayList<IndexTop> = arrayListOf(),
    val onelogin: String = "0",
    val qqlogin: String = "0",
    val wxlogin: String = "0"
)
