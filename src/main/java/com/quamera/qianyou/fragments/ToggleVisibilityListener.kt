/*
 * A click handler that makes one button visible and removes another from the layout, used to swap
 * the two confirm buttons.
 */
package com.quamera.qianyou.fragments

import android.view.View
import android.widget.Button

internal class ToggleVisibilityListener(private val showButton: Button, private val hideButton: Button) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        showButton.visibility = View.VISIBLE
        hideButton.visibility = View.GONE
    }
}
