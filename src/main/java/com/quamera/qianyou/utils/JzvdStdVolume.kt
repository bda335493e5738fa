package com.quamera.qianyou.utils

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/** The game videos' player (JiaoZi's standard player), placed in layouts. */
open class JzvdStdVolume @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs)
