/*
 * Draws a download button as a rounded bar in the primary colour, with the TextView's own text on
 * top. Callers set the text and progress through setProgress or setCurrentText, and the mode
 * through setState. Each setter invalidates the view, so onDraw repaints. While downloading, a
 * faint full bar is drawn, then a solid bar clipped to the progress width; in every other state
 * the bar is solid.
 */
package com.quamera.qianyou.uis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.quamera.qianyou.R

/**
 * Download button: a rounded bar showing its text ("下载", "排队中", "继续", "安装", "打开" or the
 * percentage), filled up to the download progress while downloading.
 */
class AnimDownloadProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The button's states. */
    object states {
        /**
         * States are plain ints returned by functions; only downloading changes the drawing.
         */
        fun normal() = 0
        fun downloading() = 1
        fun installing() = 2
    }

    var state = states.normal()
        private set

    /** The download progress, 0 to 100. */
    var progress = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    fun setCurrentText(text: CharSequence) {
        this.text = text
        invalidate()
    }

    /** Shows [text] over a bar filled to [progress] percent. */
    fun setProgress(text: CharSequence, progress: Float) {
        // Clamped so that the clip width in onDraw stays inside the view: 150 is drawn as 100, and
        // -5 as 0.
        this.progress = progress.coerceIn(0f, 100f)
        setCurrentText(text)
    }

    fun setState(state: Int) {
        this.state = state
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        if (state == states.downloading()) {
            paint.alpha = 90
            canvas.drawRoundRect(bounds, radius, radius, paint)
            paint.alpha = 255
            canvas.save()
            // With width 300 and progress 40, the clip ends at x = 120, so 40% of the bar shows
            // solid.
            canvas.clipRect(0f, 0f, width * progress / 100f, height.toFloat())
            canvas.drawRoundRect(bounds, radius, radius, paint)
            canvas.restore()
        } else {
            canvas.drawRoundRect(bounds, radius, radius, paint)
        }
        // Called last, so the text paints over the bar.
        super.onDraw(canvas)
    }
}
