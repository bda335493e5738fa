package com.quamera.qianyou.utils

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/** The home feed's video player: JiaoZi's standard player that plays its video muted. */
open class JzvdStdVolume @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JzvdStd(context, attrs) {
    override fun onPrepared() {
        super.onPrepared()
        mediaInterface?.setVolume(0f, 0f)
    }
}
