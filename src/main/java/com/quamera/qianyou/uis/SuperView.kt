/*
 * Compound row inflated from super_view_item with a label, a text field, an arrow and a divider,
 * all set once from XML attributes in the constructor. When not editable, the layout takes every
 * touch so the field never gets focus or input. Text is read and written through content and
 * endText, and a registered listener both reports changes and cuts text to maxEms characters.
 */
package com.quamera.qianyou.uis

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quamera.qianyou.R

class SuperView : LinearLayout {
    private var descView: TextView ?=null
    private var contentEdit: EditText ?=null
    private var arrowView: ImageView ?= null
    private var lineView: View ?= null
    private var canEdit = true
    private var hasArrow = true
    private var hasLine =true
    private var startText = ""
    private var endHint = ""
    /**
     * These initial values are overwritten by the constructor, where canEdit defaults to false.
     */
    private var inputType = 100
    private var maxEms = 100000

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributes: AttributeSet) : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(context, attributes, defStyle) {
        val ta = context.obtainStyledAttributes(attributes, R.styleable.SuperView)
        canEdit = ta.getBoolean(R.styleable.SuperView_canEdit,false)
        hasArrow = ta.getBoolean(R.styleable.SuperView_hasArrow,true)
        hasLine = ta.getBoolean(R.styleable.SuperView_hasLine,true)
        startText =  ta.getString(R.styleable.SuperView_startText)?:""
        endHint = ta.getString(R.styleable.SuperView_endHint)?:""
        inputType = ta.getInt(R.styleable.SuperView_inputType,100)
        maxEms = ta.getInt(R.styleable.SuperView_maxEms,1000000)
        ta.recycle()
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.super_view_item, this, true)
        descView = findViewById(R.id.tvDesc)
        contentEdit = findViewById(R.id.etContent)
        arrowView = findViewById(R.id.ivArrow)
        lineView = findViewById(R.id.line)
        contentEdit?.isFocusable = canEdit
        contentEdit?.isFocusableInTouchMode = canEdit
        // The same maxEms is used as a width limit here and as a character limit in the text
        // watcher.
        contentEdit?.setMaxEms(maxEms)
        // INVISIBLE keeps the arrow's and line's space in the layout.
        arrowView?.visibility = if (hasArrow) View.VISIBLE else View.INVISIBLE
        lineView?.visibility = if (hasLine) View.VISIBLE else View.INVISIBLE
        descView?.text = startText
        contentEdit?.hint = endHint
        // Only the value 0 switches to numeric input; any other value keeps the layout's input
        // type.
        if (inputType == 0){
            contentEdit?.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    val content: String get() {
        // If the field is missing, Kotlin's nullable toString yields the text "null".
        return  contentEdit?.text.toString()
    }

    /**
     * Without calling super, a read-only row takes every touch away from its children, and an
     * editable one never intercepts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !canEdit
    }

    var endText: String
        get() = content
        set(text) {
        contentEdit?.setText(text)
    }

    /**
     * Each call adds another watcher and keeps earlier ones; text longer than maxEms is only cut
     * while at least one watcher is registered.
     */
    fun setOnTextChangeListener(textChangeListener: TextChangeListener){
        // 设置输入事件的监听器
        contentEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在输入文本改变之前调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在输入文本改变时调用
                val content = s.toString()
                // Runs before the cut, e.g. with maxEms 5, pasting "abcdefg" reports "abcdefg",
                // then "abcde" after the deletion.
                textChangeListener.onTextChange(content)
            }

            override fun afterTextChanged(s: Editable?) {
                // 在输入文本改变之后调用
                if (s != null && s.isNotEmpty()){
                    val len = s.length
                    // Deleting from maxEms to the end keeps the first maxEms characters; the
                    // deletion itself triggers this watcher again.
                    if (len>maxEms){
                        s.delete(maxEms,len)
                    }
                }
            }
        })
    }

    fun interface  TextChangeListener{
        fun onTextChange(str: String)
    }
}
