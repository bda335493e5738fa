/*
 * Adapts Glide to the EasyPhotos ImageEngine interface so that library loads photos, GIFs and
 * cached bitmaps through Glide. The private constructor leaves instance as the only way in,
 * created lazily on first access.
 */
package com.quamera.qianyou.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * @Note glide图片加载引擎
 */
class GlideImageEngine private constructor() : ImageEngine {

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context)
            .load(uri)
            .into(imageView)
    }

    /**
     * asBitmap decodes a single still frame, so the GIF is shown without animation.
     */
    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(gifUri)
            .into(imageView)
    }

    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(gifUri)
            .into(imageView)
    }

    /**
     * submit().get() blocks until the bitmap is decoded at width by height, and Glide rejects this
     * call on the main thread.
     */
    override fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap? {
        return Glide.with(context)
            .asBitmap()
            .load(uri)
            .submit(width, height).get()
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share one instance.
         */
        private val instanceLazy: Lazy<GlideImageEngine> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) { GlideImageEngine() }
        val instance: GlideImageEngine
            get() = instanceLazy.value
    }
}
