package com.quamera.qianyou.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

/** Plays a list's videos as it scrolls: the wholly shown one starts, the one scrolled away stops. */
object VideoPlayUtils {
    /** Releases the playing video once less than [ratio] of it is on screen (rows [first]..[last] shown). */
    fun releaseVideos(first: Int, last: Int, ratio: Float) {
        val current = Jzvd.CURRENT_JZVD ?: return
        if (visibleRatio(current) < ratio) Jzvd.releaseAllVideos()
    }

    /** Starts the first player [viewId] wholly on screen among the rows [first]..[last], unless it plays already. */
    fun autoPlayVideo(recyclerView: RecyclerView, viewId: Int, first: Int, last: Int) {
        for (i in 0..last - first) {
            val player = recyclerView.getChildAt(i)?.findViewById<View>(viewId) as? Jzvd ?: continue
            if (visibleRatio(player) == 1f) {
                if (player != Jzvd.CURRENT_JZVD) player.startButton.performClick()
                return
            }
        }
    }

    private fun visibleRatio(view: View): Float {
        val rect = Rect()
        if (view.height == 0 || !view.getLocalVisibleRect(rect)) return 0f
        return rect.height().toFloat() / view.height
    }
}
