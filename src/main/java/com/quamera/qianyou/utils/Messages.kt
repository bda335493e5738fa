package com.quamera.qianyou.utils

/** Shows the text in a short toast. */
fun showToast(text: String?) = AppUtils.showToast(text)

fun toast(text: String?) = AppUtils.showToast(text)

fun isLogin(): Boolean = AppUtils.isLogin()

fun isLoggedIn(): Boolean = AppUtils.isLogin()

fun copyText(text: String?) = AppUtils.copyText(text)

fun copyToClipboard(text: String?) = AppUtils.copyText(text)
