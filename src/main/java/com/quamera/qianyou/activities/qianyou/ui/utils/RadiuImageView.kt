package com.quamera.qianyou.activities.qianyou.ui.utils

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/** An image with rounded corners (8dp unless the layout sets riv_corner_radius). */
class RadiuImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RoundedImageView(context, attrs) {
    init {
        if (cornerRadius == 0f) cornerRadius = 8 * resources.displayMetrics.density
    }
}
