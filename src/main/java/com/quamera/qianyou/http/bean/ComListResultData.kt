package com.quamera.qianyou.http.bean

/**
 * The comments of an article.
 */
data class ComListResultData(
    val data: ArrayList<ComCommentBean> = arrayListOf()
)
