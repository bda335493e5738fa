package com.gushenge.core.beans

/** The app's bundled settings file (assets/config.json, read by fastjson, hence a plain bean). */
class AssetsBean {
    var member: String = ""
}
