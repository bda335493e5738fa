package com.gushenge.core.beans

/** The user's bound coins in one game. */
data class TiedMoney(val gname: String = "", val bind_coin: String = "")
