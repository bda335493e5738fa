package com.quamera.qianyou.utils

/** Shows this text in a short toast. */
fun String?.showToast() = AppUtils.showToast(this)

fun String?.toast() = AppUtils.showToast(this)
