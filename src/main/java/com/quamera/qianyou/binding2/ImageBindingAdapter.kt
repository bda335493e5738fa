/*
 * Lets data-binding layouts set imageUrl on an ImageView; Glide loads that URL into the view using
 * its context.
 */
package com.quamera.qianyou.binding2

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic

object ImageBindingAdapter {
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).into(imageView)
    }
}
