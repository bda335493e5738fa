/*
 * Wraps a response whose data key holds the ArticleBean list.
 */
package com.quamera.qianyou.http.bean

data class ArtsListResultData(
    var data: ArrayList<ArticleBean> = arrayListOf()
)
