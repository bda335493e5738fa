package com.quamera.qianyou.http.bean

/**
 * An account of AccountNewBean; no screen reads its fields.
 */
class DataAccountBeanNew
