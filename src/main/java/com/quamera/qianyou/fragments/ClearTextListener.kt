/*
 * Click listener that empties the three EditText fields it was given, all at once; it changes only
 * their text and nothing else.
 */
package com.quamera.qianyou.fragments

import android.view.View
import android.widget.EditText

/**
 * 清除输入框监听器
 */
internal class ClearTextListener(
    private val etKey: EditText,
    private val etsMoney: EditText,
    private val eteMoney: EditText
) : View.OnClickListener {
    override fun onClick(v: View) {
        etKey.setText("")
        etsMoney.setText("")
        eteMoney.setText("")
    }
}
