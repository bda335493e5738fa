package com.gushenge.core.beans

/** The app's bundled settings file (assets/config.json). */
data class AssetsBean(var member: String = "")
