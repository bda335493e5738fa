/*
 * Holds an Int code, a message, the Int fields max_p and p, and a list of RightData, all in
 * mutable properties.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

data class GameRightBean(
    var code: Int,
    var data: ArrayList<RightData>,
    var max_p: Int,
    var message: String,
    var p: Int
)
