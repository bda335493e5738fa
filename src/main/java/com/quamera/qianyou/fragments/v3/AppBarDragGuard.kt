package com.quamera.qianyou.fragments.v3

import com.google.android.material.appbar.AppBarLayout
import com.quamera.qianyou.utils.AppUtils

// Lets the app bar be dragged only while the user is logged in
class AppBarDragGuard : AppBarLayout.Behavior.DragCallback() {
    /**
     * Returns false while logged out, so touch drags cannot expand or collapse the header then.
     */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        if (!AppUtils.isLoggedIn()) {
            return false
        } else
        return true
    }
}
