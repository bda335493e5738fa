/*
 * Holds one article entry for a multi-type list, with every field defaulted so an instance can be
 * built with no arguments; the JSON keys time, title, content and image map onto the r-prefixed
 * fields.
 */
package com.quamera.qianyou.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.util.Random

/**
 * seeNum is drawn once per instance: nextInt(801) gives 0 to 800, so the view count string runs
 * from 200 to 1000 inclusive.
 */
data class ArticleBean(
    var id: Int = 1,
    var aType: Int = 1,
    var is_shoucang: Int = 0,
    var is_image: Int = 1,
    var isGf: Int = 1,
    var plNumRandom: Int = 1,
    // 播放量
    val seeNum: String = (Random().nextInt(801) + 200).toString(),
    var aHead: String = "https://alioss.yystv.cn/doc/11690/95e9b7fbb065c3ba18f4769e47bce8b0.appmsg_mw680water",
    var face: String? = "",
    var aName: String = "九九盒子",
    var image2: String? = "",
    var image3: String? = "",
    var icon: String? = "",
    var type: String? = "",
    var video: String = "",
    var biaoqian: ArrayList<String> = arrayListOf(),
    var vip_img_name: String? = "",
    var vip_img_new: String? = "",
    var user_name: String? = "",
    var user_prov: String? = "",
    var point: String? = "",
    var isGame: Boolean = false,
    @SerializedName("time")
    var rTime: Long = 999,
    @SerializedName("title")
    var rTitleMain: String = "【白夜谈】游戏开发者“一鱼两吃”的智慧",
    @SerializedName("content")
    var rTitleS: String = "直到上周我终于玩上了《深岩银河：幸存者》",
    @SerializedName("image")
    var rTitleImg: String? = ""
) : MultiItemEntity {
    // 列表项类型取 isGf
    override val itemType: Int get() {
        // Entries that leave isGf at its default of 1 all share item type 1.
        return isGf
    }
}
