/*
 * Six mutable non-null strings; data class supplies equals, hashCode and copy.
 */
package com.quamera.qianyou.http.bean

data class GameGiftData(
    var bgimg: String,
    var cardname: String,
    var content: String,
    var end_time: String,
    var gid: String,
    var meth: String
)
