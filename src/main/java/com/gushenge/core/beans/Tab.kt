package com.gushenge.core.beans

/** A function tab: its picture and its text. */
data class Tab(val image: Int = 0, val text: String = "")
