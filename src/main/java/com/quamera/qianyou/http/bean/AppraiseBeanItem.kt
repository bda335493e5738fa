/*
 * Immutable record of one item's fields, compared and copied by value as a data class; every field
 * is required and non-null.
 */
package com.quamera.qianyou.http.bean

import java.util.ArrayList

/**
 * zan is the only Int field, while zan_status and cai are Strings.
 */
data class AppraiseBeanItem(

    val cai: String,
    val content: String,
    val face: String,
    val fujian: String,
    val huifu_list: ArrayList<Huifu>,
    val huiyuan_img: String,
    val id: String,
    val imgs: String,
    val jiajing: String,
    val level: String,
    val pid: String,
    val pingfen: String,
    val pinglun: String,
    val status: String,
    val time: String,
    val user_name: String,
    val vip_img: String,
    val zan: Int,
    val zan_status: String
)
