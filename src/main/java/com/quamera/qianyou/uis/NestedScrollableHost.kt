/*
 * Lets a scrollable first child inside a ViewPager2 keep drags along the pager's axis while it can
 * still scroll that way, then hands them to the pager. Each intercepted event finds the nearest
 * ViewPager2 ancestor; ACTION_DOWN records the start point and blocks ancestor interception, and
 * ACTION_MOVE re-decides from the distance moved. The host itself never intercepts; it only
 * toggles the parent's disallow flag and then defers to FrameLayout.
 */
package com.quamera.qianyou.uis

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    }

    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v = parent
            while (v != null && v !is ViewPager2) {
                v = v.parent
            }
            return v as ViewPager2?
        }

    /**
     * Orientation 0 checks horizontal and 1 vertical scrolling of the first child, and any other
     * value throws; the direction is the negated sign, e.g. delta -1f asks
     * canScrollHorizontally(1).
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        if (orientation == 0) {
            val response = child
            return response?.canScrollHorizontally(direction) ?: false
        } else if (orientation == 1) {
            val response = child
            return response?.canScrollVertically(direction) ?: false
        }
        throw IllegalArgumentException()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation

        // A child that cannot scroll either way is left alone, so the pager handles the gesture
        // normally.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - startX
            val dy = ev.y - startY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's axis counts half, e.g. a horizontal pager with dx 30 and
            // dy 20 compares 15 with 20, so the gesture counts as vertical and interception is
            // allowed again.
            val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
            val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
