/*
 * On each click, hands the stored callback a newly created TitleView.ViewClickDelegate.
 */
package com.quamera.qianyou.uis

import android.view.View

internal class MoreClickListener(private val listener: (TitleView.ViewClickDelegate) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener(TitleView.ViewClickDelegate())
    }
}
