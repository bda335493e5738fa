package com.quamera.qianyou.activities.qianyou.ui.utils

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/** An image with rounded corners (8dp), as the strategy cards and game pictures show it. */
class RadiuImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RoundedImageView(context, attrs) {
    init {
        cornerRadius = 8 * resources.displayMetrics.density
    }
}
