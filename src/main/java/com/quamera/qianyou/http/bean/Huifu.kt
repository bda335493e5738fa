package com.quamera.qianyou.http.bean

/**
 * A reply shown under an appraisal of the list: the same fields as a reply of the full appraisal.
 */
typealias Huifu = HuifuAll
