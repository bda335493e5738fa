package com.quamera.qianyou.utils

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/** The video tabs' player: JiaoZi's standard player with its sound on. */
open class JzvdStdVolumeOpen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JzvdStd(context, attrs)
