package com.quamera.qianyou.http.bean

/**
 * A strategy entry: the same fields (id, name, image, title, time, abgame, zan) as an activity
 * entry.
 */
typealias GongLueData = GameHuodongData
