package com.quamera.qianyou.http.bean

/**
 * The video list of a category game; no screen reads its fields.
 */
class VideoList
