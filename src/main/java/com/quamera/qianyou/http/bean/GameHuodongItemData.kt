/*
 * Holds an ArrayList of GameHuodongData plus eight strings; the reference is fixed, its contents
 * stay mutable.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

data class GameHuodongItemData(
    val list: ArrayList<GameHuodongData>, //活动信息
    val id: String,
    val image: String,
    val icon: String,
    val name: String,
    val time: String,
    val title: String,
    val abgame: String,
    val zan: String
)
