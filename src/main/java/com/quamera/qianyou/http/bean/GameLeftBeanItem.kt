/*
 * Pairs an id and name with two colour ints that default to a light grey and a teal.
 */
package com.quamera.qianyou.http.bean

import android.graphics.Color

data class GameLeftBeanItem(
    var id: Int,
    var name: String,
    var bgcolor: Int = Color.rgb(247, 247, 247),
    var color: Int = Color.rgb(83, 186, 193)
)
