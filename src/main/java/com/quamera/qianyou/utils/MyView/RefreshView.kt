package com.quamera.qianyou.utils.MyView

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The home feed's loading spinner, shown while a block's list loads. */
class RefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }

    fun startLoading() {
        visibility = VISIBLE
    }
}
