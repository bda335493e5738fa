/*
 * Unlike GameHuodongItemData, list holds a single GameHuodongData, not a collection.
 */
package com.quamera.qianyou.http.bean

data class GameHuodongListData(
    val list: GameHuodongData, //活动信息
    val id: String,
    val image: String,
    val icon: String,
    val name: String,
    val time: String,
    val title: String,
    val zan: String
)
