package com.quamera.qianyou.http.bean

/**
 * The comments of a game; the answer's data is the list itself.
 */
class CommentBean : ArrayList<CommentBeanItem>()
