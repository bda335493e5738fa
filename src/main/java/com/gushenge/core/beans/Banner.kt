package com.gushenge.core.beans

/** One page of an image banner. */
data class Banner(val image: String = "")
