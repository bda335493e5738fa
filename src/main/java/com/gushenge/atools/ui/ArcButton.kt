/*
 * Draws centred text over one GradientDrawable that the view keeps, so later colour or radius
 * changes edit that same shape and set it again as the background.
 */
package com.gushenge.atools.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A text button on a rounded, solid background. */
open class ArcButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val shape = GradientDrawable()

    init {
        gravity = Gravity.CENTER
        // The 8 dp radius is turned into px, so at density 2.0 the corners start at 16 px.
        shape.cornerRadius = 8 * resources.displayMetrics.density
        background = shape
    }

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        background = shape
    }

    /** The corners' radius, in px. */
    fun setRadius(radius: Int) {
        shape.cornerRadius = radius.toFloat()
        background = shape
    }
}
