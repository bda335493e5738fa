package com.quamera.qianyou.http.bean

/**
 * A comment of CommentBean; no screen reads its fields.
 */
class CommentBeanItem
