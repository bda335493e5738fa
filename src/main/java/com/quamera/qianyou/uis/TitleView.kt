/*
 * Title bar view inflated from titleview with a close button, a title and an optional more button,
 * styled from XML attributes in the constructor. initViews then sets background, colors,
 * visibility and padding; the close button finishes the host activity, and the more button does
 * nothing until setOnMoreOnClickListener is called.
 */
package com.quamera.qianyou.uis

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quamera.qianyou.R
import com.quamera.qianyou.utils.dip

class TitleView : LinearLayout {
    private lateinit var closeButton: ImageView
    private lateinit var moreButton: ImageView
    private lateinit var titleText: TextView
    private var title: String = ""
    private var moreVisible: Boolean = false
    private var closeVisible: Boolean = true
    private var moreDrawable: Int = R.drawable.frag_home_download
    /**
     * Used as the more icon's size inside a 40dp box; initViews turns them into padding.
     */
    private var horizontalPadding: Float = 1f
    private var verticalPadding: Float = 1f
    private var titleColor = 0xFF000000.toInt()
    private var bgColor = 0xFFFFFFFF.toInt()
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributes: AttributeSet) : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(context, attributes, defStyle) {
        val ta = context.obtainStyledAttributes(attributes, R.styleable.TitleView)
        title = ta.getString(R.styleable.TitleView_title)?:""
        // The title color defaults to font_33 and also tints both icons in initViews.
        titleColor = ta.getColor(R.styleable.TitleView_titleColor,resources.getColor(R.color.font_33))
        bgColor = ta.getColor(R.styleable.TitleView_bgColor,0xFFFFFFFF.toInt())
        moreVisible = ta.getBoolean(R.styleable.TitleView_moreVisibilty, false)
        closeVisible = ta.getBoolean(R.styleable.TitleView_closeVisibilty, true)
        moreDrawable = ta.getResourceId(R.styleable.TitleView_moreDrawable,moreDrawable)
        // Both sizes read the moreHeight attribute, default 20dp, so the icon box is always
        // square.
        verticalPadding = ta.getDimension(R.styleable.TitleView_moreHeight, dip(context,20).toFloat())
        horizontalPadding = ta.getDimension(R.styleable.TitleView_moreHeight, dip(context,20).toFloat())
        ta.recycle()
        initViews(context)
    }

    private fun initViews(context: Context){
        LayoutInflater.from(context).inflate(com.quamera.qianyou.R.layout.titleview, this, true)
        closeButton = findViewById(R.id.close)
        titleText = findViewById(R.id.tvTitle)
        moreButton = findViewById(R.id.titleMore)

        val titleBar = findViewById<ConstraintLayout>(R.id.titleBar)
        titleBar.setBackgroundColor(bgColor)
        closeButton.setOnClickListener(CloseClickListener(context))

        titleText.text = title
        moreButton.setImageResource(moreDrawable)
        // 在 40dp 的区域内居中显示图标
        val paddingH:Int = ((dip(context,40) - horizontalPadding)/2).toInt()
        val paddingV:Int = ((dip(context,40) - verticalPadding)/2).toInt()
        // E.g. an icon size of 20dp gives (40 - 20) / 2 = 10dp on each side.
        moreButton.setPadding(paddingH, paddingV, paddingH, paddingV)
        // GONE removes the buttons from layout, so a hidden button leaves no gap.
        moreButton.visibility = if (moreVisible) View.VISIBLE else View.GONE
        closeButton.visibility = if (closeVisible) View.VISIBLE else View.GONE
        titleText.setTextColor(titleColor)
        // Tints mutated copies of the drawables; needs both images to have a drawable set by the
        // layout, or this throws.
        closeButton.drawable.mutate().setTint(titleColor)
        moreButton.drawable.mutate().setTint(titleColor)

    }

    /**
     * Replaces any earlier listener; every click builds a fresh ViewClickDelegate, so a callback
     * set on one delegate does not carry over to the next click.
     */
    fun setOnMoreOnClickListener(listener:(ViewClickDelegate)->Unit){
        val viewClickListener =MoreClickListener(listener)
        moreButton.setOnClickListener(viewClickListener)
    }

    /**
     * Changes only the shown text, not the title field read from XML.
     */
    fun setText(text:String){
        titleText.text = text
    }

    fun interface ViewClickListener{
        fun onViewClick(v:View)
    }

    /**
     * Holds one optional callback; onViewClick does nothing until setListener has stored one, and
     * a later setListener replaces it.
     */
    class ViewClickDelegate : ViewClickListener{
        private var listener:((View) -> Unit) ?=null

        override fun onViewClick(v: View) {
            listener?.invoke(v)
        }

        fun setListener(listener: ((View) -> Unit)){
            this.listener = listener
        }
    }
}
