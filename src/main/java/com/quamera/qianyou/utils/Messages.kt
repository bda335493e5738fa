package com.quamera.qianyou.utils

import android.app.Activity
import androidx.fragment.app.Fragment

/** Shows the text in a short toast. */
fun showToast(text: String?) = AppUtils.showToast(text)

fun toast(text: String?) = AppUtils.showToast(text)

fun isLogin(): Boolean = AppUtils.isLogin()

fun isLoggedIn(): Boolean = AppUtils.isLogin()

fun copyText(text: String?) = AppUtils.copyText(text)

fun copyToClipboard(text: String?) = AppUtils.copyText(text)

fun checkLogin(activity: Activity): Boolean = AppUtils.checkLogin(activity)

/** Opens the detail page of the game with this id. */
fun startGameDetail(activity: Activity, gid: String?) = AppUtils.openGameDetail(activity, gid)

fun previewImages(activity: Activity, images: List<*>, position: Int) = AppUtils.previewImages(activity, images, position)

fun Fragment.showImagePreview(images: List<String>, position: Int) = AppUtils.previewImages(context, images, position)

/** The game name as the lists show it (AppUtils.formatText). */
fun String?.formatName(): String = AppUtils.formatText(this)
