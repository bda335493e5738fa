/*
 * Moves the view through its translation, not its layout position, following the finger. A press
 * records the finger's offset from the current translation. Movement beyond the system touch slop
 * switches to dragging, and a release without dragging performs a click.
 */
package com.quamera.qianyou.uis

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/** A floating button that the finger can drag about its parent; a tap without dragging clicks it. */
class DragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Subtracting the translation keeps the grabbed point under the finger, so the
                // view does not jump when a drag starts.
                downX = event.rawX - translationX
                downY = event.rawY - translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX - downX
                val y = event.rawY - downY
                if (dragging || Math.abs(x - translationX) > touchSlop || Math.abs(y - translationY) > touchSlop) {
                    dragging = true
                    translationX = x
                    translationY = y
                }
            }
            MotionEvent.ACTION_UP -> if (!dragging) performClick()
        }
        // Returning true for every event keeps the later moves and the release coming to this
        // view.
        return true
    }
}
