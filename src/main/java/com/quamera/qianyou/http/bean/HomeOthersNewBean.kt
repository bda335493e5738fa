package com.quamera.qianyou.http.bean

/**
 * The games of a home tab; the answer's data is the list itself.
 */
class HomeOthersNewBean : ArrayList<HomeOthersNewBeanItem>()
