/*
 * Builds a focusable drop-down of text rows in a vertical LinearLayout. Each row's click closes
 * the popup, then passes that row's index to the caller's callback, and the caller positions and
 * shows the returned PopupWindow.
 */
package com.quamera.qianyou.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.quamera.qianyou.utils.dip

/** Small popup menus. */
object PopupMenus {
    /** A drop-down list of [items]; a tap closes it and hands on the item's index. The caller shows it. */
    @JvmStatic
    fun createListPopup(activity: Activity, items: List<String>, picked: (Int) -> Unit): PopupWindow {
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // The popup is made before the rows, so that each row's click listener can capture it; the
        // last argument makes it focusable.
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        items.forEachIndexed { index, item ->
            list.addView(TextView(activity).apply {
                text = item
                setTextColor(Color.parseColor("#333333"))
                setPadding(activity.dip(16), activity.dip(10), activity.dip(16), activity.dip(10))
                setOnClickListener {
                    // Closed before the callback, so a callback that opens another popup or screen
                    // starts with this one gone.
                    popup.dismiss()
                    picked(index)
                }
            })
        }
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        return popup
    }
}
