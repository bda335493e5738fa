package com.quamera.qianyou.http.bean

/**
 * The activities; the answer's data is the list itself.
 */
class HuoDongBean : ArrayList<HuoDongBeanItem>()
