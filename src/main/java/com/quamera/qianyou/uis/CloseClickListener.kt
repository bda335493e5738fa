/*
 * Finishes the host activity on click; a context that is not an Activity makes clicks do nothing.
 */
package com.quamera.qianyou.uis

import android.app.Activity
import android.content.Context
import android.view.View

internal class CloseClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = context as? Activity
        activity?.finish()
    }
}
