/*
 * Click handler that copies the given share's invite code to the clipboard and then shows a
 * success toast.
 */
package com.quamera.qianyou.activities

import android.view.View
import com.gushenge.core.beans.Share
import com.quamera.qianyou.utils.copyToClipboard
import com.quamera.qianyou.utils.showToast

class CopyInviteClickListener(private val share: Share) : View.OnClickListener {
    override fun onClick(view: View) {
        copyToClipboard(share.invite_code)
        "复制成功".showToast()
    }
}
