package com.quamera.qianyou.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gushenge.core.beans.Slide

/**
 * The home feed: each block of the page; the screen also builds one HomeBeans per row, with only
 * that row's block and its itemType.
 */
data class HomeBeans(
    val slide: ArrayList<Slide> = arrayListOf(),
    val fuli: ArrayList<Fuli> = arrayListOf(),
    val top: Top = Top(),
    val zhongbang_list: RankList = RankList(),
    val huazhi_list: HuaZhi = HuaZhi(),
    val hot_list: RankList = RankList(),
    val banner_top: BannerTop = BannerTop(),
    val renqi_list: RankList = RankList(),
    val banner_bottom: BannerTop = BannerTop(),
    val banner_lowest: BannerTop = BannerTop(),
    val kaifu: KaiFu = KaiFu(),
    val xiaobian_list: RankList = RankList(),
    val class1: KaPaiBean = KaPaiBean(),
    val class2: KaPaiBean = KaPaiBean(),
    val genuine_list: RankList = RankList(),
    val fenlei: ArrayList<Fenlei> = arrayListOf(),
    val tuijian: Tuijian = Tuijian(),
    val gamex: ArrayList<GameX> = arrayListOf(),
    val game: ArrayList<GameX> = arrayListOf(),
    val gameTop: String = "",
    val gameBottom: String = "",
    override val itemType: Int = 0
) : MultiItemEntity
