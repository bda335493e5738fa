/*
 * Compound view inflated from select_button that shows a label next to an image whose size and
 * resource come from XML attributes, with optional rotation animations for the image. The
 * three-argument constructor reads the attributes, recycles them and only then inflates, so every
 * field it sets is in place before initViews applies them.
 */
package com.quamera.qianyou.uis

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gushenge.atools.util.ScreenHelper
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.dip

class SelectButton : LinearLayout {
    private lateinit var textView: TextView
    private lateinit var imageView: ImageView
    private var text: String = ""
    private var drawableRes: Int = R.drawable.arrow_down
    private var imageWidth: Float = 10f
    private var imageHeight: Float = 5f
    private var arrowEnabled = true
    private var canRotate = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributes: AttributeSet) : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(context, attributes, defStyle) {
        val ta = context.obtainStyledAttributes(attributes, R.styleable.SelectButton)
        text = ta.getString(R.styleable.SelectButton_text)?:""
        drawableRes = ta.getResourceId(R.styleable.SelectButton_drawable,drawableRes)
        // Both sizes fall back to 6dp, replacing the field initial values, and are truncated to
        // whole pixels when applied.
        imageWidth = ta.getDimension(R.styleable.SelectButton_imageWidth, dip(context,6).toFloat())
        imageHeight = ta.getDimension(R.styleable.SelectButton_imageHeight, dip(context,6).toFloat())
        canRotate = ta.getBoolean(R.styleable.SelectButton_canRotate,false)
        ta.recycle()
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.select_button, this, true)
        textView = findViewById(R.id.text)
        imageView = findViewById(R.id.image)
        textView.text = text
        with(ScreenHelper) {
            imageView.setViewWidth(imageWidth.toInt())
            imageView.setViewHeight(imageHeight.toInt())
        }
        imageView.setImageResource(drawableRes)
    }

    /**
     * Animates to the absolute angle 0 over 500 ms from whatever angle the image has, and does
     * nothing unless canRotate was set in XML.
     */
    fun rotateToOriginal() {
        if (canRotate) {
            val animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f)
            animator.duration = 500 // 动画持续时间，单位为毫秒
            animator.start()
        }
    }

    fun rotateToFlipped() {
        if (canRotate) {
            // Turning to -180 rotates counter-clockwise; calling this again when already flipped
            // animates to the same angle.
            val animator = ObjectAnimator.ofFloat(imageView, "rotation", -180f)
            animator.duration = 500 // 动画持续时间，单位为毫秒
            animator.start()
        }
    }

    /**
     * Only updates the label; the stored text field keeps its XML value.
     */
    fun setText(text:CharSequence){
        textView.text = text.toString()
    }
}
