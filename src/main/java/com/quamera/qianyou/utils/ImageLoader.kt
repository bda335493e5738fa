/*
 * Extension functions that load a URL into an ImageView with Glide, tied either to an Activity or
 * to the application.
 */
package com.quamera.qianyou.utils

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quamera.qianyou.MyApplication

/**
 * 图片加载工具类的扩展函数
 * 如果图片加载页面Activity被销毁，则不展示图片
 *
 */
fun ImageView.loadImage(context: Activity, url: String) {
    // Glide.with throws for a destroyed Activity, so the load is skipped and the view stays
    // unchanged.
    if (!context.isDestroyed)
        Glide.with(context).load(url).into(this)
}

/**
 * 使用ApplicationContext加载图片
 *
 */
fun ImageView.loadImage(url: String?) {
    // Bound to the application, so the request is not cancelled when the view's screen goes away.
    Glide.with(MyApplication.instance).load(url).into(this)
}

/**
 * 加载圆角的图片
 *
 */
fun ImageView.loadImage(url: String?, radius: Int) {
    val options = RequestOptions.bitmapTransform(RoundedCorners(radius))
    Glide.with(MyApplication.instance).load(url).apply(options).into(this)
}
