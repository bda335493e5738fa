package com.quamera.qianyou.utils

import android.app.Activity
import android.widget.ImageView

/** Loads the image unless the activity is gone (see loadImage). */
fun ImageView.loadImageIfAlive(activity: Activity, url: String?) = loadImage(activity, url ?: "")

@JvmName("loadImageIfAliveInto")
fun loadImageIfAlive(view: ImageView, activity: Activity, url: String?) = view.loadImageIfAlive(activity, url)

/** Loads the image with the application's context (see loadImage). */
fun ImageView.loadImageWithAppContext(url: String?) = loadImage(url)

@JvmName("loadImageWithAppContextInto")
fun loadImageWithAppContext(view: ImageView, url: String?) = view.loadImage(url)

fun ImageView.load(url: String?) = loadImage(url)
