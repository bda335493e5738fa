package com.quamera.qianyou.http.bean

/**
 * A game card: the same fields (id, icon, name, point, biaoqian as one text) as a category's game.
 */
typealias KaPaiList = AllGameList
