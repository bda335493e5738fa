/*
 * Swipe-to-refresh layout that stops intercepting for the rest of a gesture once it has moved
 * horizontally more than the touch slop, leaving the drag to its children.
 */
package com.quamera.qianyou.uis

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.math.abs

class VerticalSwipeRefreshLayout : SwipeRefreshLayout {
    private var touchSlop = 0
    private var startX = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private var interceptBlocked = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录事件起点 X 位置
                val clone = MotionEvent.obtain(event)
                startX = clone.x
                clone.recycle()
                interceptBlocked = false
            }
            MotionEvent.ACTION_MOVE -> {
                // 横向滑动超过阈值后，本次手势不再拦截
                val offsetX = abs(event.x - startX)
                // Once blocked, it stays blocked until the next ACTION_DOWN; e.g. with a slop of
                // 8, a move 10px sideways returns false for every later move of that gesture.
                if (interceptBlocked || offsetX > touchSlop) {
                    interceptBlocked = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
