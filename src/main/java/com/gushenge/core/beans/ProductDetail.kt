package com.gushenge.core.beans

import java.io.Serializable

/** A product of the points mall; market_price = its price in points, bfb = percent left, is_shoucang 1 = collected. */
data class ProductDetail(
    val goods_id: String = "",
    val goods_name: String = "",
    val goods_thumb: String = "",
    val goods_img: String = "",
    val goods_number: String = "",
    val bfb: Int = 0,
    val market_price: String = "",
    var is_shoucang: Int = 0
) : Serializable
