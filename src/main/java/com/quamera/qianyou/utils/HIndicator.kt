/*
 * Draws a rounded track over the whole view and a rounded thumb on it whose length and position
 * follow a bound RecyclerView's horizontal scroll. bindRecyclerView adds a scroll listener that
 * recomputes the shared fields shown and progress on each scroll and calls invalidate. onDraw
 * reads only those two fields, so until the first scroll event the thumb covers the whole track.
 */
package com.quamera.qianyou.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A horizontal scroll indicator: a short track whose thumb shows how far a sideways list has scrolled. */
class HIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E5E5E5") }
    private val thumb = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#225EFF") }
    private val rect = RectF()
    /** The share of the list on screen, and how far it has scrolled (0..1). */
    private var shown = 1f
    private var progress = 0f

    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val range = rv.computeHorizontalScrollRange().toFloat()
                val extent = rv.computeHorizontalScrollExtent().toFloat()
                // An empty list (range 0) keeps a full-width thumb; otherwise extent 1080 of range
                // 2160 gives shown 0.5.
                shown = if (range > 0) (extent / range).coerceIn(0f, 1f) else 1f
                // When everything fits (range <= extent) progress stays 0 and no division by zero
                // happens; offset 540 with range 2160 and extent 1080 gives 540 / 1080 = 0.5.
                progress = if (range > extent) rv.computeHorizontalScrollOffset() / (range - extent) else 0f
                invalidate()
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        // Half the height as corner radius makes both ends of track and thumb round.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, track)
        val length = width * shown
        // The thumb moves only over the track its own length leaves free: width 200 and shown 0.5
        // give length 100, and progress 0.5 puts its left edge at 50.
        val left = (width - length) * progress
        rect.set(left, 0f, left + length, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, thumb)
    }
}
