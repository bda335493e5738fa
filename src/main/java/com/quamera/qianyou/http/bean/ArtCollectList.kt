/*
 * Holds an integer code, message text and a required ArtCollectBean list.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

data class ArtCollectList (
    var code: Int = 0,
    var message: String = "",
    var notice: ArrayList<ArtCollectBean>
)
